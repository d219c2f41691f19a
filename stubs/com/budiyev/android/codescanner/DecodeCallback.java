// Stand-in for the camera code scanner library: the decode callback (onDecoded(result) receives a
// decoded code).
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {

    void onDecoded(Result result);
}

// Stand-in for the camera code scanner library: the scanner bound to a CodeScannerView. There is no
// camera here: startPreview() only records that the preview runs and stopPreview() clears it.
// Nothing is ever decoded by itself; a test may hand a result to the registered callback directly.
package com.budiyev.android.codescanner;

import android.content.Context;

public class CodeScanner {

    private volatile DecodeCallback decodeCallback;
    private volatile boolean previewActive;

    public CodeScanner(Context context, CodeScannerView view) {
        view.setCodeScanner(this);
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public DecodeCallback getDecodeCallback() {
        return decodeCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void stopPreview() {
        previewActive = false;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }
}

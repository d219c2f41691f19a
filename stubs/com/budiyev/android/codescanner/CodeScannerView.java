// Stand-in for the camera code scanner library: the view the camera preview would show in. There is
// no camera here, so it shows nothing; it keeps the scanner most recently bound to it.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import f.f.a.a.b;

public class CodeScannerView extends FrameLayout {

    private b codeScanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCodeScanner(b codeScanner) {
        this.codeScanner = codeScanner;
    }

    public b getCodeScanner() {
        return codeScanner;
    }
}

// Stand-in for the camera code scanner library: the view the camera preview would show in. There is
// no camera here, so it shows nothing; it keeps the scanner most recently bound to it.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    private CodeScanner codeScanner;

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CodeScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCodeScanner(CodeScanner codeScanner) {
        this.codeScanner = codeScanner;
    }

    public CodeScanner getCodeScanner() {
        return codeScanner;
    }
}

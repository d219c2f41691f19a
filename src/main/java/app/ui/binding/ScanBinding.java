/*
 * Abstract binding for the QR scan screen. It keeps the scan button, the result text, the scanner
 * view and the gallery button, plus a scan result string and a QRcodeReader set through their
 * abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.budiyev.android.codescanner.CodeScannerView;
import com.ia.helper.QRcodeReader;

public abstract class ScanBinding extends ViewDataBinding {

    public final ImageView scanButton;
    public final TextView copyButton;
    public final CodeScannerView scannerView;
    public final ImageView galleryButton;
    public String scanResult;
    public QRcodeReader qrReader;

    public ScanBinding(Object bindingComponent, View root, int localFieldCount
                                , ImageView _imageView2
                                , android.widget.TextView _resultText
                                , com.budiyev.android.codescanner.CodeScannerView _scanner
                                , ImageView _galleryButton) {
        super(bindingComponent, root, localFieldCount);
        // scanButton holds the view passed in as _imageView2, and copyButton holds the TextView
        // passed in as _resultText.
        this.scanButton = _imageView2;
        this.copyButton = _resultText;
        this.scannerView = _scanner;
        this.galleryButton = _galleryButton;
    }
    public abstract void setScanResult(String ScanResult);

    public abstract void setQrReader(QRcodeReader QrReader);
}

/*
 * Abstract binding for the QR creation screen. It stores a button, a back button, a save image, an
 * input, a placeholder image, a scroll view and a layout under new names, plus a QRcodeCreator set
 * through setQrCreator.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.ia.helper.QRcodeCreator;

public abstract class QrCreateBinding extends ViewDataBinding {

    public final android.widget.Button createButton;
    public final android.widget.ImageButton backButton;
    public final android.widget.ImageView saveImage;
    public final EditText qrInput;
    public final android.widget.ImageView qrPlaceHolder;
    public final android.widget.ScrollView scrollView;
    public final android.widget.RelativeLayout rootQr;
    /**
     * Creator object set through setQrCreator.
     */
    public QRcodeCreator qrCreator;

    public QrCreateBinding(Object bindingComponent, View root, int localFieldCount
                                , android.widget.Button _button2
                                , android.widget.ImageButton _imageButton3
                                , android.widget.ImageView _imageView3
                                , EditText _input
                                , android.widget.ImageView _logo
                                , android.widget.ScrollView _scrollContainer
                                , android.widget.RelativeLayout _scrollLayout
                                , androidx.constraintlayout.widget.ConstraintLayout _qrCreatorContainer
                                , androidx.appcompat.widget.Toolbar _toolbar2) {
        super(bindingComponent, root, localFieldCount);
        // Field names differ from the parameters: _button2 becomes createButton, _imageButton3
        // backButton, _imageView3 saveImage, _input qrInput, _logo qrPlaceHolder, _scrollContainer
        // scrollView and _scrollLayout rootQr.
        this.createButton = _button2;
        this.backButton = _imageButton3;
        this.saveImage = _imageView3;
        this.qrInput = _input;
        this.qrPlaceHolder = _logo;
        this.scrollView = _scrollContainer;
        this.rootQr = _scrollLayout;
    }
    public abstract void setQrCreator(QRcodeCreator QrCreator);

}

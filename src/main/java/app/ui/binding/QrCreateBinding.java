package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.ia.helper.QRcodeCreator;

/**
 * Views of the QR creation screen, plus the QRcodeCreator the layout refers to.
 */
public abstract class QrCreateBinding extends ViewDataBinding {

    public final android.widget.Button button2;
    public final android.widget.ImageButton imageButton3;
    public final android.widget.ImageView imageView3;
    public final EditText input;
    public final android.widget.ImageView logo;
    public final android.widget.ScrollView scrollContainer;
    public final android.widget.RelativeLayout scrollLayout;
    public QRcodeCreator mQrCreator;

    /**
     * The container and the toolbar are accepted here but not kept as fields, so they are
     * reachable only through the root view.
     */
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
        this.button2 = _button2;
        this.imageButton3 = _imageButton3;
        this.imageView3 = _imageView3;
        this.input = _input;
        this.logo = _logo;
        this.scrollContainer = _scrollContainer;
        this.scrollLayout = _scrollLayout;
    }
    /**
     * Implementations store the creator instance for use by the layout.
     */
    public abstract void setQrCreator(QRcodeCreator QrCreator);

}

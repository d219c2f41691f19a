package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the views of the loop screen and holds the LoopActivity passed to setLoopActivity.
 */
public abstract class LoopActivityBinding extends ViewDataBinding {

    public final android.widget.Button button3;
    public final EditText editTextRepeatCount;
    public final EditText editTextTime;
    public final ImageView imageView2;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final RecyclerView recyclerView;
    public com.ia.helper.LoopActivity mLoopActivity;

    /**
     * The container, the two text views and the toolbar are accepted here but not kept as fields.
     * They are reachable only through the root view.
     */
    public LoopActivityBinding(Object bindingComponent, View root, int localFieldCount
                                , android.widget.Button _button3
                                , androidx.constraintlayout.widget.ConstraintLayout _container
                                , EditText _editTextRepeatCount
                                , EditText _editTextTime
                                , ImageView _imageView2
                                , ImageView _imageView4
                                , ImageView _imageView5
                                , RecyclerView _recyclerView
                                , TextView _textView5
                                , android.widget.TextView _textView7
                                , androidx.appcompat.widget.Toolbar _toolbar3) {
        super(bindingComponent, root, localFieldCount);
        this.button3 = _button3;
        this.editTextRepeatCount = _editTextRepeatCount;
        this.editTextTime = _editTextTime;
        this.imageView2 = _imageView2;
        this.imageView4 = _imageView4;
        this.imageView5 = _imageView5;
        this.recyclerView = _recyclerView;
    }
    /**
     * Implementations store the activity that the layout refers to.
     */
    public abstract void setLoopActivity(com.ia.helper.LoopActivity LoopActivity);
}

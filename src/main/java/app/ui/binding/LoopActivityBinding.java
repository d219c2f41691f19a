/*
 * Abstract binding for the loop screen. It keeps a button, two text inputs, three images and a
 * RecyclerView from the views handed to its constructor, plus a LoopActivity set through
 * setLoopActivity.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LoopActivityBinding extends ViewDataBinding {

    public final android.widget.Button button;
    /**
     * Holds the view passed in as _editTextRepeatCount.
     */
    public final EditText editTextNumberPassword;
    /**
     * Holds the view passed in as _editTextTime.
     */
    public final EditText editTextTextPersonName2;
    /**
     * backImage, shareImage and copyImage receive _imageView2, _imageView4 and _imageView5 in that
     * order.
     */
    public final ImageView backImage;
    public final ImageView shareImage;
    public final ImageView copyImage;
    /**
     * Holds the RecyclerView passed in as _recyclerView.
     */
    public final RecyclerView looprecyclerview;
    /**
     * Activity reference set through setLoopActivity.
     */
    public com.ia.helper.LoopActivity loopActivity;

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
        this.button = _button3;
        this.editTextNumberPassword = _editTextRepeatCount;
        this.editTextTextPersonName2 = _editTextTime;
        this.backImage = _imageView2;
        this.shareImage = _imageView4;
        this.copyImage = _imageView5;
        this.looprecyclerview = _recyclerView;
    }
    public abstract void setLoopActivity(com.ia.helper.LoopActivity LoopActivity);
}

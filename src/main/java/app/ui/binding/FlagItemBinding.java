/*
 * Abstract binding for a row with a flag image, a root layout and a text view. FlagItemBindingImpl
 * keeps the string in mText through setText and writes it when bindings run.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FlagItemBinding extends ViewDataBinding {

    public final android.widget.ImageView flags;
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final TextView textView;
    /**
     * Text last passed to setText, read during executeBindings.
     */
    public String mText;

    public FlagItemBinding(Object bindingComponent, View root, int localFieldCount
                                , android.widget.ImageView _flags
                                , androidx.constraintlayout.widget.ConstraintLayout _rootLayout
                                , android.widget.TextView _textView) {
        super(bindingComponent, root, localFieldCount);
        this.flags = _flags;
        this.rootLayout = _rootLayout;
        this.textView = _textView;
    }
    public abstract void setText(String Text);
}

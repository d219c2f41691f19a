/*
 * Abstract binding for a single text view whose string is kept in mText and supplied through
 * setText.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {

    public final android.widget.TextView textView;
    public String mText;

    public TextItemBinding(Object bindingComponent, View root, int localFieldCount
                                , android.widget.TextView _textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = _textView;
    }
    public abstract void setText(String Text);

}

/*
 * Abstract binding for a card holding one text view, with the string kept in text and supplied
 * through setText.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextCardBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.TextView textView;
    public String text;

    public TextCardBinding(Object bindingComponent, View root, int localFieldCount
                                , android.widget.TextView _textView
                                , androidx.cardview.widget.CardView _card) {
        super(bindingComponent, root, localFieldCount);
        // Parameters arrive text view first and card second, the reverse of the field order.
        this.textView = _textView;
        this.cardView = _card;
    }
    public abstract void setText(String text);

}

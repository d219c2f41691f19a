/*
 * Binds a string onto a TextView inside a card. setText stores the value and marks it dirty, then
 * executeBindings copies and clears the dirty flags under the lock and pushes the text to the
 * view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ia.helper.R;

public class CardItemBindingImpl extends TextCardBinding {
    /**
     * Bit value 1 means the text changed and bit value 2 means everything must be rebound; -1
     * during construction sets every bit.
     */
    public long dirtyFlags;

    public CardItemBindingImpl(DataBindingComponent component, View root) {
        // mapBindings collects two views from the layout, with no includes and no id lookup table.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }

    private CardItemBindingImpl(DataBindingComponent component, View root, Object[] array) {
        super(component, root, 0, (TextView) array[1], (CardView) array[0]);
        dirtyFlags = -1L;

        textView.setTag(null);
        cardView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Setting the rebind-all bit before requestRebind makes the first pass write the text even
        // if setText is never called.
        synchronized (this) {
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        String text;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        text = this.text;

        // Mask 3 covers both bits, so either setText (dirty 1) or invalidateAll (dirty 2) updates
        // the view; with dirty 0 the view is left untouched.
        if ((dirty & 3) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setText(String text) {
        this.text = text;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }
}

/*
 * Binds one string to a text view inside a layout. setText stores it and sets bit 0x1, and
 * invalidateAll sets 0x2. executeBindings clears the bits under the lock and writes mText, null
 * included, when either bit is set.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ia.helper.R;

public class TextItemBindingImpl extends TextItemBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout cardloop;

    // 0x1 — изменён текст, 0x2 — требуется полная перепривязка
    public long dirtyFlags = -1L;

    public TextItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map is given: both slots, layout 0 and text 1, come from binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                          , (android.widget.TextView) bindings[1]);
        this.cardloop = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.cardloop.setTag(null);
        this.textView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // The first pass writes whatever mText holds by then, null if setText has not been called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 10 is handled; a non-String value makes the cast throw
        // ClassCastException.
        if (10 == variableId) {
            setText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(String Text) {
        this.mText = Text;
        // устанавливаем битовое значение, указывающее на изменение поля, и уведомляем.
        synchronized(this) {
            // Example: 0x2 pending plus this gives 0x3, and one pass writes the text.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        // запрос новой привязки
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            // Очищаем все флаги в зависимостях до их использования
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }

        String text = mText;

        // binding
        if ((dirtyFlags & 0x3L) != 0L) {
            // 0x3 matches the text bit or the full-rebind bit; with neither set the view keeps its
            // current text.
            TextViewBindingAdapter.setText( this.textView
                  , text );
        }
    }
}

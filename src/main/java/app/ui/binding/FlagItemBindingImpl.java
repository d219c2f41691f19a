/*
 * Binds a single string to the text view of a flag row. setText stores the string and sets bit
 * 0x1, and invalidateAll sets 0x4. executeBindings clears the bits under the lock and writes the
 * text when either bit is present. The flag image is only looked up, never bound here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ia.helper.R;

public class FlagItemBindingImpl extends FlagItemBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // 0x1 — изменён текст, 0x4 — требуется полная перепривязка
    public long dirtyFlags = -1L;

    static {
        // Only the flag image is found by id, at slot 2; the layout in slot 0 and the text in slot
        // 1 come from binding tags.
        viewIdMap.put(R.id.flags, 2);
    }

    public FlagItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private FlagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                          , (android.widget.ImageView) bindings[2]
                          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                          , (android.widget.TextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.textView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Leaves 0x4 pending, so the first pass writes whatever mText holds then, which is null if
        // setText has not been called before that pass runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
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
        // Only variable id 9 is handled; a non-String value makes the cast throw
        // ClassCastException.
        if (9 == variableId) {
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
            // Example: pending 0x4 plus this gives 0x5, which the mask in executeBindings matches
            // once.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
        if ((dirtyFlags & 0x5L) != 0L) {
            TextViewBindingAdapter.setText( this.textView
                  , text );
        }
    }
}

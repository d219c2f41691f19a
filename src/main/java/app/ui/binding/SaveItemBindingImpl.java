/*
 * Binds one SaveItem's time and title into two text views of a card. setSaveItem stores the item
 * and sets bit 0x1, and invalidateAll sets 0x2. executeBindings clears the bits under the lock
 * before reading the item, so a setter call made during a pass is kept for the next one. When
 * either bit is set both texts are written; the image is only located.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ia.helper.R;
import com.ia.helper.models.SaveItem;

public class SaveItemBindingImpl extends SaveItemBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    // 0x1 — изменён элемент, 0x2 — требуется полная перепривязка
    public long dirtyFlags = -1L;

    static {
        // The image is found by id at slot 3; the card (0), textView17 (1) and textView16 (2) come
        // from binding tags.
        viewIdMap.put(R.id.imageView27, 3);
    }

    public SaveItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private SaveItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to textView16 and slot 1 to textView17, so textView16 shows the time and
        // textView17 the title.
        super(bindingComponent, root, 0
                          , (androidx.cardview.widget.CardView) bindings[0]
                          , (android.widget.ImageView) bindings[3]
                          , (android.widget.TextView) bindings[2]
                          , (android.widget.TextView) bindings[1]);
        this.itemSaved.setTag(null);
        this.textView16.setTag(null);
        this.textView17.setTag(null);

        root.setTag(R.id.dataBinding, this);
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
        // Only variable id 12 is handled; other ids return false and nothing changes.
        if (12 == variableId) {
            setSaveItem((SaveItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSaveItem(SaveItem SaveItem) {
        this.mSaveItem = SaveItem;
        // устанавливаем битовое значение, указывающее на изменение поля, и уведомляем.
        synchronized(this) {
            // Example: with 0x2 pending from construction this makes 0x3, and one pass writes both
            // texts.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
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

        SaveItem saveItem = mSaveItem;
        String saveItemTime = null;
        String saveItemTitle = null;

        // 0x3 covers both bits. A null item leaves time and title null, and those nulls are
        // written to both views.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (saveItem != null) {
                    saveItemTime = saveItem.getTime();
                    saveItemTitle = saveItem.getTitle();
                }
            }

        // binding
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText( this.textView16
                  , saveItemTime );

            TextViewBindingAdapter.setText( this.textView17
                  , saveItemTitle );
        }
    }
}

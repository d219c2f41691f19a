/*
 * Binds one NamedColor to a card made of an image, a coloured layout and a title. The constructor
 * finds the views into a five-slot array, stores itself on the root view and marks everything
 * dirty. setItem stores the model, sets the item bit and asks for a rebind. executeBindings runs
 * on that later pass: it takes and clears the bits under the lock, then copies name, image and
 * colour into the views whenever either bit was set.
 */
package app.ui.binding;

import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ia.helper.R;

public class CardGridBinding extends CardBinding {

    /**
     * Maps the card view's id to slot 4 of the bindings array; the other views are located by
     * their binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    // 0x1 — изменён элемент, 0x2 — требуется полная перепривязка
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.cardgrid, 4);
    }

    public CardGridBinding(DataBindingComponent bindingComponent, View root) {
        // The array length 5 covers slots 0 to 4: outer layout, inner layout, image, title and
        // card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private CardGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                          , (androidx.cardview.widget.CardView) bindings[4]
                          , (android.widget.ImageView) bindings[2]
                          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                          , (android.widget.TextView) bindings[3]);
        // Each bound view's tag is cleared once the view sits in its slot.
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.titleView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, so a pending item bit is folded into the full-rebind
            // state; both bits lead to the same work in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each setItem
            // until the next pass.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id leaves the binding untouched and returns
        // false.
        if (4 == variableId) {
            setItem((app.model2.NamedColor) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(app.model2.NamedColor Item) {
        this.item = Item;
        // устанавливаем битовое значение, указывающее на изменение поля, и уведомляем.
        synchronized(this) {
            // Example: right after construction the bits are 0x2; this makes them 0x3, and a
            // single pass still rebinds once.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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

        app.model2.NamedColor item = this.item;
        int itemImage = 0;
        String itemName = null;
        GradientDrawable itemColor = null;

        // 0x3 covers both the item bit and the full-rebind bit, so either one refreshes all three
        // views; with both clear nothing is read or set. With a null item the name and colour stay
        // null.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (item != null) {
                    itemName = item.getName();
                    itemImage = item.getImage();
                    itemColor = item.getColor();
                }
            }

        // binding
        if ((dirtyFlags & 0x3L) != 0L) {
            // itemImage is passed to getDrawable as a drawable resource id.
            this.imageView.setImageDrawable(this.imageView.getContext().getDrawable(itemImage));

            // A null colour leaves the layout without a background.
            this.rootLayout.setBackgroundDrawable(itemColor);

            TextViewBindingAdapter.setText( this.titleView
                  , itemName );
        }
    }
}

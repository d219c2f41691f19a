/*
 * Abstract binding for one saved entry shown in a card with an image and two text views.
 * SaveItemBindingImpl fills the text views from the SaveItem held in mSaveItem.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.ia.helper.models.SaveItem;

public abstract class SaveItemBinding extends ViewDataBinding {

    public final androidx.cardview.widget.CardView itemSaved;
    public final android.widget.ImageView imageView27;
    public final android.widget.TextView textView16;
    public final android.widget.TextView textView17;
    /**
     * Item last passed to setSaveItem, read on each binding pass.
     */
    public SaveItem mSaveItem;

    public SaveItemBinding(Object bindingComponent, View root, int localFieldCount
                                , androidx.cardview.widget.CardView _itemSaved
                                , android.widget.ImageView _imageView27
                                , android.widget.TextView _textView16
                                , android.widget.TextView _textView17) {
        super(bindingComponent, root, localFieldCount);
        this.itemSaved = _itemSaved;
        this.imageView27 = _imageView27;
        this.textView16 = _textView16;
        this.textView17 = _textView17;
    }
    public abstract void setSaveItem(SaveItem SaveItem);

}

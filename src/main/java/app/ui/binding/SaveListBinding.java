/*
 * Abstract binding for the saved-notes list screen. It keeps the new-note button, the back image
 * and the RecyclerView, plus the Save object set through setSave. SaveListBindingImpl wires click
 * listeners that act through that object.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ia.helper.Save;

public abstract class SaveListBinding extends ViewDataBinding {

    public final com.google.android.material.floatingactionbutton.FloatingActionButton newNoteButton;
    public final android.widget.ImageView backImage;
    public final RecyclerView recyclerView;
    /**
     * Save object set through setSave; SaveListBindingImpl reads it at click time.
     */
    public Save mSave;

    public SaveListBinding(Object bindingComponent, View root, int localFieldCount
                                , com.google.android.material.floatingactionbutton.FloatingActionButton _newNoteButton
                                , android.widget.ImageView _backImage
                                , RecyclerView _recyclerView
                                , android.widget.TextView _textView14
                                , androidx.appcompat.widget.Toolbar _toolbar2) {
        super(bindingComponent, root, localFieldCount);
        this.newNoteButton = _newNoteButton;
        this.backImage = _backImage;
        this.recyclerView = _recyclerView;
    }
    public abstract void setSave(Save Save);
}

/*
 * Connects the saved-notes screen's two buttons to its Save object. The constructor builds one
 * ClickListener per button with its own id, and executeBindings attaches them only on a full
 * rebind. A click is handled in onItemClick, which reads mSave at that moment. Because of this, a
 * later setSave changes the target without reattaching anything, and with no Save set a click does
 * nothing.
 */
package app.ui.binding;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ia.helper.R;
import com.ia.helper.Save;
import com.ia.helper.SaveDetail;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.ui.listener.ClickListener;

public class SaveListBindingImpl extends SaveListBinding implements ClickListener.ClickCallback {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final View.OnClickListener onNewNoteClickListener;
    public final View.OnClickListener onBackClickListener;

    // 0x1 — изменён экран, 0x2 — требуется полная перепривязка
    public long dirtyFlags = -1L;

    static {
        // RecyclerView at 3, toolbar at 4 and title text at 5 are found by id; root, back image
        // and button come from binding tags at 0, 1 and 2.
        viewIdMap.put(R.id.recyclerView, 3);
        viewIdMap.put(R.id.toolbar2, 4);
        viewIdMap.put(R.id.textView14, 5);
    }

    public SaveListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots, 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private SaveListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                          , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[2]
                          , (android.widget.ImageView) bindings[1]
                          , (RecyclerView) bindings[3]
                          , (android.widget.TextView) bindings[5]
                          , (androidx.appcompat.widget.Toolbar) bindings[4]);
        this.newNoteButton.setTag(null);
        this.backImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Слушатели
        {
            // The second argument is the id handed back to onItemClick: 2 for a new note and 1 for
            // back.
            this.onNewNoteClickListener = new ClickListener(this, 2);
            this.onBackClickListener = new ClickListener(this, 1);
        }
        // Runs after the listeners are built, so the pass it schedules has both to attach.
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
        // Only variable id 1 is handled; other ids return false.
        if (1 == variableId) {
            setSave((Save) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSave(Save Save) {
        this.mSave = Save;
        // устанавливаем битовое значение, указывающее на изменение поля, и уведомляем.
        synchronized(this) {
            // This bit alone does not reattach listeners, since executeBindings acts only on 0x2;
            // none is needed because clicks read mSave directly.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // запрос новой привязки
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Обработка нажатий: 1 — назад, 2 — новая заметка.
    @Override
    public final void onItemClick(int id, View view) {
        switch(id) {
            case 1: {
                Save save = mSave;
                if (save != null) {
                        // Back: hands over to the Save screen's own back handling.
                        save.onBackPressed();
                    }
                break;
            }
            case 2: {
                Save save = mSave;
                if (save != null) {
                        // New note: opens SaveDetail from the application context with fixed
                        // starting title and text, the current time, and FONT set to NEW.
                        Intent intent = new Intent(save.getApplicationContext(), SaveDetail.class);
                        Calendar calendar = Calendar.getInstance();
                        // The pattern gives a four-digit year, month and day, then " : ", then
                        // 24-hour hours and minutes; the device's default locale applies.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd : HH:mm");
                        String time = format.format(calendar.getTime());
                        intent.putExtra("title", "Title");
                        intent.putExtra("TEXT", "Text");
                        intent.putExtra("TIME", time);
                        intent.putExtra("FONT", "NEW");
                        save.startActivity(intent);
                        // Replaces the default activity transition with a fade in and out.
                        save.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                break;
            }
            // Any other id is ignored.
            default: {
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            // Очищаем все флаги в зависимостях до их использования
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;

        }
        // binding
        if ((dirtyFlags & 0x2L) != 0L) {
            // Only the full-rebind bit 0x2 reaches here; after construction that happens once, and
            // setSave's 0x1 alone skips this block.
            this.newNoteButton.setOnClickListener(onNewNoteClickListener);
            this.backImage.setOnClickListener(onBackClickListener);
        }
    }
}

/*
 * Shows one MessageCard: its image string goes to the animation view as a Lottie asset name, and
 * its title and message go to the two text views. setLottieItem stores the card and sets bit 0x1,
 * and invalidateAll sets 0x2. executeBindings takes and clears the bits under the lock, reads the
 * card once, and applies all three values when either bit is set. The action button is only looked
 * up by id and gets no data or listener here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ia.helper.R;

import app.model2.MessageCard;

public class LottieItemBindingImpl extends LottieItemBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Root of the layout at slot 0, held here since the base class has no field for it.
     */
    public final ScrollView scrollView2;

    // 0x1 — изменена карточка, 0x2 — требуется полная перепривязка
    public long mDirtyFlags = -1L;

    static {
        // Only the button is located by id, at slot 4; slots 0 to 3 (scroll view, subtitle, title,
        // animation) come from binding tags.
        viewIdMap.put(R.id.textView28, 4);
    }

    public LottieItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array length 5 matches slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private LottieItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                          , (com.airbnb.lottie.LottieAnimationView) bindings[3]
                          , (android.widget.TextView) bindings[1]
                          , (android.widget.TextView) bindings[2]
                          , (android.widget.Button) bindings[4]);
        this.animationView.setTag(null);
        this.scrollView2 = (android.widget.ScrollView) bindings[0];
        this.scrollView2.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending bits with 0x2; executeBindings treats that like the card bit, so
            // no pending card change is skipped.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is handled; other ids return false with nothing stored.
        if (8 == variableId) {
            setLottieItem((MessageCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLottieItem(MessageCard LottieItem) {
        this.mLottieItem = LottieItem;
        // устанавливаем битовое значение, указывающее на изменение поля, и уведомляем.
        synchronized(this) {
            // Example: with 0x2 still pending this gives 0x3, and one pass covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setter call made during this
            // pass is kept for the next pass.
            mDirtyFlags = 0;

        }

        app.model2.MessageCard lottieItem = mLottieItem;
        String lottieItemImage = null;
        String lottieItemMessage = null;
        String lottieItemTitle = null;

        // 0x3 is the card bit plus the full-rebind bit. A null card leaves all three values null,
        // and those nulls are passed on to the views.
        if ((dirtyFlags & 0x3L) != 0L) {
            if (lottieItem != null) {
                    lottieItemImage = lottieItem.getImage();
                    lottieItemMessage = lottieItem.getMessage();
                    lottieItemTitle = lottieItem.getTitle();
                }
            }

        // binding
        if ((dirtyFlags & 0x3L) != 0L) {
            // setAnimation with a String takes it as an asset name.
            this.animationView.setAnimation(lottieItemImage);

            TextViewBindingAdapter.setText( this.subtitleView
                  , lottieItemMessage );

            TextViewBindingAdapter.setText( this.titleView
                  , lottieItemTitle );
        }
    }
}

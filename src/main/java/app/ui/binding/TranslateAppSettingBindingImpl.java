/*
 * Concrete binding for the translation settings screen. The constructor maps five views from the
 * layout and creates a ClickListener whose callback is this binding. The first executeBindings
 * attaches that listener to the back image, so a tap calls onBackPressed on the current
 * TranslateAppSetting.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.listener.ClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.ia.helper.R;
import com.ia.helper.TranslateAppSetting;

public class TranslateAppSettingBindingImpl extends TranslateAppSettingBinding implements ClickListener.ClickCallback {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills: slots 2 to 4 hold the
     * list, toolbar and Lottie view, while slots 0 and 1, the root layout and back image, have no
     * entry here.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public final View.OnClickListener clickListener;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        idToIndex.put(R.id.recLanguage, 2);
        idToIndex.put(R.id.toolbar5, 3);
        idToIndex.put(R.id.imageView34, 4);
    }

    public TranslateAppSettingBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, idToIndex));
    }

    private TranslateAppSettingBindingImpl(DataBindingComponent component, View root, Object[] array) {
        // Each cast must match what mapBindings put in that slot; a mismatch fails with
        // ClassCastException when the screen is inflated.
        super(component, root, 0, (LottieAnimationView) array[4], (ImageView) array[1], (RecyclerView) array[2], (Toolbar) array[3]);
        dirtyFlags = -1L;

        backImage.setTag(null);
        rootLayout = (ConstraintLayout) array[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);

        // Position 1 reaches onItemClick, which ignores it because this binding has a single
        // clickable view.
        clickListener = new ClickListener(this, 1);

        synchronized (this) {
            dirtyFlags = 2;
        }

        requestRebind();
    }

    @Override
    public final void onItemClick(int position, View view) {
        // A tap before setTranslateSetting, or after it is set to null, does nothing. The model is
        // read at click time, so a later replacement takes effect without reattaching.
        boolean hasModel = translateSetting != null;
        if (hasModel) {
            translateSetting.onBackPressed();
        }
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }

        // Only the rebind-all bit (value 2) attaches the listener. After construction or
        // invalidateAll, dirty is 2 and the listener is attached. A setTranslateSetting alone
        // leaves dirty at 1, and 1 & 2 is 0, so the existing listener stays.
        if ((dirty & 2) != 0) {
            backImage.setOnClickListener(clickListener);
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
    public void setTranslateSetting(TranslateAppSetting translateSetting) {
        this.translateSetting = translateSetting;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

}

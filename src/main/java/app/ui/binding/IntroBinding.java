/*
 * Holds the intro screen's views without binding any data. The constructor finds the root layout
 * by tag and the pager and indicator by id, then marks the binding dirty. executeBindings only
 * clears that bit, so hasPendingBindings turns false after the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ia.helper.R;

public class IntroBinding extends IndicatorIntroBinding {

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // 0x1 — требуется полная перепривязка
    public long dirtyFlags = -1L;

    static {
        // Pager goes to slot 1 and indicator to slot 2 by id; the root layout at slot 0 comes from
        // its binding tag.
        viewIdMap.put(R.id.introduceViewPager, 1);
        viewIdMap.put(R.id.indicatorIntroduce, 2);
    }

    public IntroBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, 0 to 2, matching the root, pager and indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private IntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                          , (me.relex.circleindicator.CircleIndicator3) bindings[2]
                          , (androidx.viewpager2.widget.ViewPager2) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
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
        // No variable is stored; the value is ignored and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No views are bound, so the pass just clears the bit set by invalidateAll.
        synchronized(this) {
            // Очищаем все флаги в зависимостях до их использования
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Binds no variables itself and ties the included main content binding to the drawer screen. Each
 * call that marks, checks or runs bindings is forwarded to includeMainView as well. invalidateAll
 * invalidates it, and hasPendingBindings also reports its pending work. executeBindings clears
 * this binding's bit, then runs the child's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ia.helper.R;

public class MainBindingImpl extends MainBinding {

    // Описание включённого макета main_content
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // 0x2 — требуется полная перепривязка
    public long dirtyFlags = -1L;

    static {
        // Four slots: root layout 0, drawer 1, included binding 2, navigation view 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        String[] layoutNames = new String[] {"main_content"};
        int[] includeIndexes = new int[]{0x2};
        int[] resNames = new int[] {R.layout.main_content};
        // Index 1 is the drawer that holds the include, and includeIndexes places the included
        // binding at slot 2.
        sIncludes.setIncludes(1, layoutNames, includeIndexes, resNames);
        // The navigation view is found by id at slot 3; the root and drawer come from binding
        // tags.
        viewIdMap.put(R.id.navView, 3);
    }

    public MainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                          , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
                          , (app.ui.binding.MainContentBinding) bindings[2]
                          , (com.google.android.material.navigation.NavigationView) bindings[3]);
        this.drawerLayout.setTag(null);
        // Registering the child makes this binding its container, so rebind requests from the
        // child are routed through this one.
        if (this.includeMainView != null)
            setContainedBinding(this.includeMainView);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        // The child is reset too, so a full rebind here also refreshes main_content.
        this.includeMainView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work in the child even when this binding's own bit is clear.
        if (this.includeMainView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // No variable is stored; every id returns true without effect.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Очищаем все флаги в зависимостях до их использования
            this.dirtyFlags = 0;
        }
        // Nothing of this binding's own is bound; only the child's pending bindings run.
        executeBindingsOn(this.includeMainView);
    }
}

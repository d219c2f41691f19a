/*
 * Binding for a layout whose only mapped view is its root constraint layout, with no variables and
 * no view updates. The constructor maps one slot, clears the root's plain tag, registers itself
 * under the dataBinding tag and sets dirty bit 0x1. executeBindings just clears that bit, so
 * hasPendingBindings turns false after the first pass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.ia.helper.R;

public class SingleLayoutBinding extends BaseBinding  {

  // views
  public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

  public SingleLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }
  private SingleLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      );
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Every variable id is accepted and ignored; the call returns true whatever id or value is
    // given.
    boolean variableSet = true;
      return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

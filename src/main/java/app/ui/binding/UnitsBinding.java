/*
 * Concrete binding for a layout with a unit recycler, a back image and an inner constraint layout.
 * It fills the parent's fields from four mapped slots, holds a UnitRecyclerView variable and
 * installs a ClickListener on the image, while onItemClick calls the variable's onBackPressed. Bit
 * 0x2 of mDirtyFlags, set by invalidateAll, asks for the click listener; bit 0x1, set by setUnits,
 * marks a new variable.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.ui.listener.ClickListener;
import com.ia.helper.R;
import com.ia.helper.UnitRecyclerView;

public class UnitsBinding extends UnitsRecyclerBinding implements ClickListener.ClickCallback {

  /**
   * Slot 2 gets recyclerviewunits and slot 3 gets constraintLayout5unita, which the private
   * constructor passes to the parent as its first view.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerviewunits, 2);
    sViewsWithIds.put(R.id.constraintLayout5unita, 3);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
  public final android.view.View.OnClickListener mBackCallback;

  public UnitsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private UnitsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.widget.ImageView) bindings[1]
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      );
    // Plain tags on the image and root are cleared after mapping; the keyed dataBinding tag set on
    // root below is separate from them.
    this.imageView.setTag(null);
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.mBackCallback = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // setVariable(1, u) forwards to setUnits; any other id returns false and leaves the binding
    // unchanged.
    if (1 == variableId) {
      setUnits((UnitRecyclerView) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setUnits(UnitRecyclerView units) {
    this.mUnits = units;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 1 is the id of the bound variable
    notifyPropertyChanged(1);
    super.requestRebind();
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing the flags under the lock means a setter running at the same time
        // marks fresh work instead of being lost; views are then changed outside the lock.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
        this.imageView.setOnClickListener(mBackCallback);
    }
  }
  @Override
  public final void onItemClick(int sourceId , android.view.View view) {
    // units
    UnitRecyclerView units = mUnits;
    // units != null
    boolean unitsJavaLangObjectNull = false;



    // A click before any UnitRecyclerView is set is ignored.
    unitsJavaLangObjectNull = (units) != (null);
    if (unitsJavaLangObjectNull) {


        units.onBackPressed();
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): units
        flag 1 (0x2L): null
    flag mapping end*/
}

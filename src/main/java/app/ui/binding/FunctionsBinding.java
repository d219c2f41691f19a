/*
 * Concrete binding for a layout with a recycler and a back image: it fills the parent's view
 * fields from mapped slots, holds an AllFunctions variable and installs a ClickListener on the
 * back image, while onItemClick calls the variable's onBackPressed. mDirtyFlags, guarded by this,
 * records pending work that the setters add and executeBindings takes and clears. The constructor
 * ends with invalidateAll, so the first pass installs the listener.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.ui.listener.ClickListener;
import com.ia.helper.AllFunctions;
import com.ia.helper.R;

public class FunctionsBinding extends FunctionsRecyclerBinding implements ClickListener.ClickCallback {

  /**
   * Gives gridRecyclerView slot 2 in the array mapBindings returns, matching the cast in the
   * private constructor.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.gridRecyclerView, 2);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
  public final android.view.View.OnClickListener mBackCallback;

  public FunctionsBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots are requested; the private constructor casts slot 0 to the root layout, slot 1
    // to the back image and slot 2 to the recycler.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private FunctionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.recyclerview.widget.RecyclerView) bindings[2]
      , (android.widget.ImageView) bindings[1]
      );
    this.backView.setTag(null);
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
    // Id 1 is the only accepted variable; setVariable(2, x) changes nothing and returns false.
    if (1 == variableId) {
      setFunctions((AllFunctions) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setFunctions(AllFunctions Functions) {
    this.mFunctions = Functions;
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
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Only bit 0x2 touches a view; bit 0x1 from setFunctions is cleared with no view change, since
    // the click handler reads mFunctions at the moment of the click.
    if ((dirtyFlags & 0x2L) != 0) {
        this.backView.setOnClickListener(mBackCallback);
    }
  }
  @Override
  public final void onItemClick(int sourceId , android.view.View view) {
    // functions
    AllFunctions functions = mFunctions;
    // functions != null
    boolean functionsJavaLangObjectNull = false;



    // While mFunctions is still null, a back click does nothing.
    functionsJavaLangObjectNull = (functions) != (null);
    if (functionsJavaLangObjectNull) {


        functions.onBackPressed();
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): functions
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Abstract binding keeping the image and recycler views and a public UnitRecyclerView variable.
 * The constructor takes a constraint layout first, then the image and recycler, and concrete
 * subclasses implement setUnits.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ia.helper.UnitRecyclerView;

public abstract class UnitsRecyclerBinding extends ViewDataBinding {

  public final ImageView imageView;

  public final RecyclerView recyclerView;

  public UnitRecyclerView mUnits;

  public UnitsRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout5unita, ImageView imageView,
      RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerview;
  }

  public abstract void setUnits(UnitRecyclerView units);
}

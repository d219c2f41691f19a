/*
 * Abstract binding holding a recycler view, a back image and a public AllFunctions variable. The
 * constructor stores both views once the parent constructor has run, and concrete subclasses
 * implement setFunctions.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ia.helper.AllFunctions;

public abstract class FunctionsRecyclerBinding extends ViewDataBinding {

  public final RecyclerView gridRecyclerView;

  public final ImageView backView;

  public AllFunctions mFunctions;

  public FunctionsRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView gridRecyclerView, ImageView backView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridRecyclerView = gridRecyclerView;
    this.backView = backView;
  }

  public abstract void setFunctions(AllFunctions functions);
}

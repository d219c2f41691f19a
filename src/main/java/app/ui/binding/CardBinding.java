/*
 * Abstract binding that keeps four views of a card layout and a public NamedColor item. The
 * constructor stores each view argument once the parent constructor has run, with the card view
 * going to cardgrid. Concrete subclasses implement setItem to accept a new item.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model2.NamedColor;

public abstract class CardBinding extends ViewDataBinding {

  public final CardView cardgrid;

  public final ImageView imageView;

  public final ConstraintLayout rootLayout;

  public final TextView titleView;

  public NamedColor item;

  public CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView imageView, ConstraintLayout rootLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardgrid = cardView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
  }

  public abstract void setItem(NamedColor item);
}

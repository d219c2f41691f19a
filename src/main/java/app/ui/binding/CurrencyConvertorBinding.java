/*
 * Abstract binding for a form with a banner, an amount input, a result text, back and share
 * images, two spinners and a root layout. It also carries two variables: a CurrencyConvertor and a
 * nullable amount string. The views are fixed at construction as final fields, while the variables
 * are public and change through the abstract setters that subclasses provide.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.appodeal.ads.BannerView;
import com.ia.helper.CurrencyConvertor;

public abstract class CurrencyConvertorBinding extends ViewDataBinding {

  public final BannerView bannerView;

  public final EditText editTextCurrencyConverter;

  public final TextView finalResultTextView;

  public final ImageView backView;

  public final ImageView shareView;

  public final Spinner fromSpinner;

  public final Spinner toSpinner;

  public final ConstraintLayout rootLayout;

  public CurrencyConvertor mCurrencyConvertor;

  /**
   * Null is allowed here, so any code reading the amount has to cope with it being absent.
   */
  @androidx.annotation.Nullable public String mAmount;

  /**
   * Parameter order must match the caller. Only eight views are kept: bannerView takes adsView,
   * and rootLayout takes fragmentLayout rather than topLayout.
   */
  public CurrencyConvertorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView adsView, CardView adsAdsCard, CardView currencyCard, EditText editText,
      TextView resultView, ImageView backView, ImageView shareView, ConstraintLayout topLayout,
      Spinner fromSpinner, Spinner toSpinner, ConstraintLayout fragmentLayout, TextView currencyin,
      TextView currencyout, TextView textView6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = adsView;
    this.editTextCurrencyConverter = editText;
    this.finalResultTextView = resultView;
    this.backView = backView;
    this.shareView = shareView;
    this.fromSpinner = fromSpinner;
    this.toSpinner = toSpinner;
    this.rootLayout = fragmentLayout;
  }

  /**
   * Concrete subclasses decide how each setter stores its value and refreshes the bound views.
   */
  public abstract void setCurrencyConvertor(CurrencyConvertor currencyConvertor);

  public abstract void setAmount(String amount);
}

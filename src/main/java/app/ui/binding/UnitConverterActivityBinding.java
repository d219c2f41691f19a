/*
 * Declares the view holder for a unit conversion screen: an amount input, two unit spinners, a
 * convert button, result and unit labels, an ad banner, and back and share buttons. Three abstract
 * setters supply the activity, the result text and the unit name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.appodeal.ads.BannerView;
import com.ia.helper.UnitConverterActivity;

/**
 * Holds the converter screen's views, plus the activity, the result and the unit name that the setters
 * below store.
 */
public abstract class UnitConverterActivityBinding extends ViewDataBinding {

    public final BannerView adBanner;

    public final Button convertButton;

    public final EditText editTextNumber;

    public final ImageView backImage;

    public final ImageView shareImage;

    public final ScrollView scrollView;

    public final Spinner fromSpinner;

    public final Spinner toSpinner;

    public final TextView resultText;

    public final TextView unitText;
    /**
     * Not set by the constructor, so it is null until something assigns it.
     */
    public UnitConverterActivity mUnitConverterActivity;
    /**
     * mResult and mUnitName stay null until their setters run.
     */
    @androidx.annotation.Nullable public String mResult;
    public String mUnitName;

    /**
     * valueInput is stored as editTextNumber; fromCard, toCard, contentLayout and textView are
     * accepted only to keep the positional order and are not stored. fromSpinner and toSpinner
     * share a type, so swapping them in the call compiles but swaps which spinner each field
     * refers to.
     */
    public UnitConverterActivityBinding(Object o, View view, int i, BannerView adBanner, Button convertButton, CardView fromCard, CardView toCard, ConstraintLayout contentLayout, EditText valueInput, ImageView backImage, ImageView shareImage, ScrollView scrollView, Spinner fromSpinner, Spinner toSpinner, TextView resultText, TextView textView, TextView unitText) {
        super(o, view, i);
        this.adBanner = adBanner;
        this.convertButton = convertButton;
        this.editTextNumber = valueInput;
        this.backImage = backImage;
        this.shareImage = shareImage;
        this.scrollView = scrollView;
        this.fromSpinner = fromSpinner;
        this.toSpinner = toSpinner;
        this.resultText = resultText;
        this.unitText = unitText;
    }

    public abstract void setUnitConverterActivity(UnitConverterActivity unitConverterActivity);

    public abstract void setResult(String result);

    public abstract void setUnitName(String unitName);
}

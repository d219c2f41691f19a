/*
 * Declares the view holder for a translation language settings screen. It keeps the back button,
 * the language list and a TranslateAppSetting that the abstract setter receives.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ia.helper.TranslateAppSetting;

public abstract class TranslateAppSettingBinding extends ViewDataBinding {

    public final ImageView backImage;

    public final RecyclerView languageList;
    public TranslateAppSetting translateSetting;

    /**
     * The Lottie view and toolbar4 are accepted to keep the argument order but are not stored.
     */
    public TranslateAppSettingBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView progressLottie, ImageView backImage, RecyclerView languageList, Toolbar toolbar4) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.languageList = languageList;
    }

    public abstract void setTranslateSetting(TranslateAppSetting translatesetting);
}

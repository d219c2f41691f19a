package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ia.helper.AppSetting;

/**
 * Views of the settings screen. mSettings is the screen the click handlers act on.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    public final ImageView sendEmailView;
    public final ImageView backView;
    public final ImageView instagramView;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLsayout3;
    public final ImageView settingsRowTwo;
    public final ImageView funcsPrimaryView;
    public final ImageView settingsRowSix;
    public final ImageView settingsRowThree;
    public final ScrollView settingScroll;
    public final Toolbar toolbar11;
    public AppSetting mSettings;

    public SettingsBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView sendEmailView, ImageView backView, ImageView instagramView,
            LinearLayout linearLayout3, LinearLayout linearLsayout3, ImageView settingsRowTwo,
            ImageView funcsPrimaryView, ImageView settingsRowSix, ImageView settingsRowThree,
            ScrollView settingScroll, Toolbar toolbar11) {
        super(bindingComponent, root, localFieldCount);
        this.sendEmailView = sendEmailView;
        this.backView = backView;
        this.instagramView = instagramView;
        this.linearLayout3 = linearLayout3;
        this.linearLsayout3 = linearLsayout3;
        this.settingsRowTwo = settingsRowTwo;
        this.funcsPrimaryView = funcsPrimaryView;
        this.settingsRowSix = settingsRowSix;
        this.settingsRowThree = settingsRowThree;
        this.settingScroll = settingScroll;
        this.toolbar11 = toolbar11;
    }

    public abstract void setSettings(AppSetting settings);
}

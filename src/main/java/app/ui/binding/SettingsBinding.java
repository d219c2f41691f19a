/*
 * Holds final references to the settings screen's icons, containers, scroll view and toolbar, plus
 * the mutable mSettings. A subclass constructor fills the view references once from its mapped
 * view array, and the subclass reads mSettings on each click. setSettings is the only abstract
 * hook; the shown implementation stores the value and flags a rebind.
 */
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
    public final ImageView buySupporterView;
    public final ImageView rateAppView;
    public final ImageView openAppSettingsView;
    public final ImageView buySubscriptionView;
    public final ScrollView settingScroll;
    public final Toolbar toolbar11;
    /**
     * Public and reassignable. The implementation's click handlers read it at tap time and skip
     * their action while it is null.
     */
    public AppSetting mSettings;

    /**
     * In the shown subclass, each argument comes from a nullable array slot, so the call's
     * argument order must match this parameter list exactly.
     */
    public SettingsBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView sendEmailView, ImageView backView, ImageView instagramView,
            LinearLayout linearLayout3, LinearLayout linearLsayout3, ImageView buySupporterView,
            ImageView rateAppView, ImageView openAppSettingsView, ImageView buySubscriptionView,
            ScrollView settingScroll, Toolbar toolbar11) {
        super(bindingComponent, root, localFieldCount);
        this.sendEmailView = sendEmailView;
        this.backView = backView;
        this.instagramView = instagramView;
        this.linearLayout3 = linearLayout3;
        this.linearLsayout3 = linearLsayout3;
        this.buySupporterView = buySupporterView;
        this.rateAppView = rateAppView;
        this.openAppSettingsView = openAppSettingsView;
        this.buySubscriptionView = buySubscriptionView;
        this.settingScroll = settingScroll;
        this.toolbar11 = toolbar11;
    }

    public abstract void setSettings(AppSetting settings);
}

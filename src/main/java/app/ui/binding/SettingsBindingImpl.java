/*
 * Wires the settings screen so that each tappable icon or label calls back into onItemClick with a
 * fixed source id. The constructor maps a 16-slot view array, passes most views to the superclass,
 * and keeps the root and four text views here. It then builds one ClickListener per tappable view
 * and calls invalidateAll, which sets bit 0x2, and the next executeBindings attaches every
 * listener in a single pass. onItemClick reads mSettings at the moment of the tap and calls the
 * matching AppSetting action, so setSettings need only store the value and set bit 0x1.
 */
package app.ui.binding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.ui.listener.ClickListener;
import com.ia.helper.AppSetting;
import com.ia.helper.R;

/**
 * Binds the settings screen. Eleven click targets are each routed by source id to an action on the
 * bound AppSetting.
 */
public class SettingsBindingImpl extends SettingsBinding implements ClickListener.ClickCallback {

  /**
   * Static and shared by every instance; it only tells mapBindings which array slot each id-found
   * view goes to.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 12 to 15 are located by view id. They get no listeners and are only passed to the
    // superclass.
    sViewsWithIds.put(R.id.toolbar11, 12);
    sViewsWithIds.put(R.id.linearLayout3, 13);
    sViewsWithIds.put(R.id.settingScroll, 14);
    sViewsWithIds.put(R.id.linearLsayout3, 15);
  }
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
  /**
   * The four labels are cast without null checks and tagged in the constructor, so the layout must
   * provide them at slots 4, 5, 7 and 9.
   */
  public final android.widget.TextView mBuySupporterText;
  public final android.widget.TextView mBuySubscriptionText;
  public final android.widget.TextView mOpenAppSettingsText;
  public final android.widget.TextView mRateAppText;
  // listeners
  public final android.view.View.OnClickListener mSendEmailCallback;
  public final android.view.View.OnClickListener mInstagramCallback;
  public final android.view.View.OnClickListener mRateAppIconCallback;
  public final android.view.View.OnClickListener mRateAppTextCallback;
  public final android.view.View.OnClickListener mOpenAppSettingsIconCallback;
  public final android.view.View.OnClickListener mOpenAppSettingsTextCallback;
  public final android.view.View.OnClickListener mBuySupporterTextCallback;
  public final android.view.View.OnClickListener mBuySubscriptionTextCallback;
  public final android.view.View.OnClickListener mBuySubscriptionIconCallback;
  public final android.view.View.OnClickListener mBackCallback;
  public final android.view.View.OnClickListener mBuySupporterIconCallback;

  public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Sixteen slots: 0 is the root, 1 to 11 are tagged views, 12 to 15 are the id-mapped views
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
  }
  /**
   * Only the public constructor above calls this, after mapBindings has filled the array.
   */
  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must match the superclass constructor parameters. Several are ImageViews, so
    // reordering swaps views without any cast failure.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[10]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[11]
      , (android.widget.LinearLayout) bindings[13]
      , (android.widget.LinearLayout) bindings[15]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.ImageView) bindings[8]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ScrollView) bindings[14]
      , (androidx.appcompat.widget.Toolbar) bindings[12]
      );
    this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mRootLayout.setTag(null);
    // The four text views are kept in this class because the superclass constructor takes only the
    // other views.
    this.mBuySupporterText = (android.widget.TextView) bindings[4];
    this.mBuySupporterText.setTag(null);
    this.mBuySubscriptionText = (android.widget.TextView) bindings[5];
    this.mBuySubscriptionText.setTag(null);
    this.mOpenAppSettingsText = (android.widget.TextView) bindings[7];
    this.mOpenAppSettingsText.setTag(null);
    this.mRateAppText = (android.widget.TextView) bindings[9];
    this.mRateAppText.setTag(null);
    // The superclass fields are assigned by now, so their lookup tags can be cleared through them.
    this.sendEmailView.setTag(null);
    this.backView.setTag(null);
    this.instagramView.setTag(null);
    this.buySupporterView.setTag(null);
    this.rateAppView.setTag(null);
    this.openAppSettingsView.setTag(null);
    this.buySubscriptionView.setTag(null);
    // This registers the binding on the root view's dataBinding tag before any listener exists;
    // listeners are attached only later, on rebind.
    root.setTag(R.id.dataBinding, this);
    // The source ids 1 to 11 used here must match the cases in onItemClick; an id with no case
    // makes its click do nothing.
    this.mSendEmailCallback = new ClickListener(this, 10);
    this.mInstagramCallback = new ClickListener(this, 11);
    this.mRateAppIconCallback = new ClickListener(this, 8);
    this.mRateAppTextCallback = new ClickListener(this, 9);
    this.mOpenAppSettingsIconCallback = new ClickListener(this, 6);
    this.mOpenAppSettingsTextCallback = new ClickListener(this, 7);
    this.mBuySupporterTextCallback = new ClickListener(this, 4);
    this.mBuySubscriptionTextCallback = new ClickListener(this, 5);
    this.mBuySubscriptionIconCallback = new ClickListener(this, 3);
    this.mBackCallback = new ClickListener(this, 1);
    this.mBuySupporterIconCallback = new ClickListener(this, 2);
    // Called last, after every listener field is assigned, so the pass it schedules never attaches
    // a null listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the listener flag. Listeners are attached once per invalidateAll, not when
        // settings change.
        mDirtyFlags = 0x2L;
    }
    // Only schedules the listener pass; nothing is attached during this call.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work even for 0x1 alone, although the pass it would trigger attaches
    // nothing.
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
    // Only variable id 1, settings, is accepted, and a value of another type fails the AppSetting
    // cast. Any other id returns false and leaves the binding unchanged.
    if (1 == variableId) {
      setSettings((AppSetting) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setSettings(AppSetting Settings) {
    // Stored before the flag is set, so a click handled after this line uses the new value whether
    // or not a rebind has run.
    this.mSettings = Settings;
    synchronized(this) {
      // executeBindings ignores flag 0x1. The new value is read directly in onItemClick when a
      // click arrives.
      mDirtyFlags |= 0x1L;
    }
    // 1 is the id of the bound variable
    notifyPropertyChanged(1);
    // The rebind requested here attaches nothing unless 0x2 is still pending from invalidateAll.
    super.requestRebind();
  }

    /**
     * No case is listed, so every field change reports false and never leads to a rebind.
     */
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
        // For example, flags 0x3 after invalidateAll and setSettings give one listener pass here,
        // while 0x1 alone gives none.
        mDirtyFlags = 0;
    }
    // Every listener is attached in this one pass; a view left out of this block never becomes
    // clickable.
    if ((dirtyFlags & 0x2L) != 0) {
        // An icon and its label get distinct listeners even when they share an action. For
        // example, rateAppView has id 8 and mRateAppText has id 9, and both reach the same review
        // call.
        this.sendEmailView.setOnClickListener(mSendEmailCallback);
        this.backView.setOnClickListener(mBackCallback);
        this.instagramView.setOnClickListener(mInstagramCallback);
        this.mBuySupporterText.setOnClickListener(mBuySupporterTextCallback);
        this.mBuySubscriptionText.setOnClickListener(mBuySubscriptionTextCallback);
        this.mOpenAppSettingsText.setOnClickListener(mOpenAppSettingsTextCallback);
        this.mRateAppText.setOnClickListener(mRateAppTextCallback);
        this.buySupporterView.setOnClickListener(mBuySupporterIconCallback);
        this.rateAppView.setOnClickListener(mRateAppIconCallback);
        this.openAppSettingsView.setOnClickListener(mOpenAppSettingsIconCallback);
        this.buySubscriptionView.setOnClickListener(mBuySubscriptionIconCallback);
    }
  }
  /**
   * Declared final, so subclasses cannot change this routing; sourceId alone decides the case.
   */
  @Override
  public final void onItemClick(int sourceId , android.view.View view) {
    // settings
    AppSetting settings = mSettings;
    // settings != null
    boolean settingsJavaLangObjectNull = false;



    // Icon and text views share actions: 2 and 4 buy supporter, 3 and 5 buy subscription, 6 and 7
    // open app settings, 8 and 9 ask for a review.
    switch(sourceId) {
        case 10: {
            // settings != null
            settingsJavaLangObjectNull = (settings) != (null);
            // Every case checks settings for null, so clicks before setSettings, or after it is
            // set to null, are dropped.
            if (settingsJavaLangObjectNull) {
                // open a mail chooser addressed to the support address
                Log.i("Send email", "");
                // The recipient and copy lists are single-element arrays, because the EMAIL and CC
                // extras take String arrays.
                String[] to = {"feedback@mail.example"};
                String[] cc = {""};
                // The chooser built below wraps this SEND intent, so the user picks which app
                // handles it.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setData(Uri.parse("mailto:"));
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.EMAIL", to);
                intent.putExtra("android.intent.extra.CC", cc);
                intent.putExtra("android.intent.extra.SUBJECT", "Text Station");
                intent.putExtra("android.intent.extra.TEXT", "");
                try {
                    // An ActivityNotFoundException from starting the chooser is caught and
                    // reported with the error string instead of propagating.
                    settings.startActivity(Intent.createChooser(intent, "Send mail..."));
                } catch (ActivityNotFoundException e) {
                    settings.getMessages().showErrorSnackbar(settings, settings.getString(R.string.error));
                }
            }
            break;
        }
        case 11: {

            // settings != null
            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {


                // Opens the profile link with a VIEW intent, without a chooser.
                settings.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://www.instagram.com/sample_profile/")));
            }
            break;
        }
        case 8: {

            // settings != null
            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {


                // The icon (8) and text (9) paths both pass settings itself to requestInAppReview.
                settings.getFuncs().requestInAppReview(settings);
            }
            break;
        }
        case 9: {

            // settings != null
            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {


                settings.getFuncs().requestInAppReview(settings);
            }
            break;
        }
        case 6: {

            // settings != null
            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {


                // The action itself lives entirely in AppSetting.openAppSettings.
                settings.openAppSettings();
            }
            break;
        }
        case 7: {

            // settings != null
            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {


                settings.openAppSettings();
            }
            break;
        }
        case 4: {

            // settings != null
            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {


                // The purchase flow is wholly inside AppSetting.buySupporter; this case only
                // checks that settings is present.
                settings.buySupporter();
            }
            break;
        }
        case 5: {

            // settings != null
            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {


                settings.buySubscription();
            }
            break;
        }
        case 3: {

            // settings != null
            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {


                settings.buySubscription();
            }
            break;
        }
        case 1: {

            // settings != null
            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {


                // The back icon behaves like a system back press, because it calls the settings
                // screen's own onBackPressed.
                settings.onBackPressed();
            }
            break;
        }
        case 2: {

            // settings != null
            settingsJavaLangObjectNull = (settings) != (null);
            if (settingsJavaLangObjectNull) {


                settings.buySupporter();
            }
            break;
        }
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): null
    flag mapping end*/
}

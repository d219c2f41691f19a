// Stand-in for the ad mediation SDK: there is no ad service here, so nothing ever loads; isLoaded
// is always false, show does nothing and the callbacks are never called.
package com.appodeal.ads;

import android.app.Activity;

import com.explorestack.consent.Consent;

public final class Appodeal {

    public static final int INTERSTITIAL = 1;
    public static final int BANNER = 4;
    public static final int BANNER_VIEW = 64;
    public static final int REWARDED_VIDEO = 128;

    private Appodeal() {
    }

    public static void initialize(Activity activity, String appKey, int adTypes, Consent consent) {
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
    }

    public static void setBannerCallbacks(BannerCallbacks callbacks) {
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
    }

    public static void setBannerViewId(int viewId) {
    }

    public static void setTesting(boolean testing) {
    }
}

// Stand-in for the ad mediation SDK: interstitial events (never reported here, as no ad loads).
package com.appodeal.ads;

public interface InterstitialCallbacks {

    void onInterstitialLoaded(boolean isPrecache);

    void onInterstitialFailedToLoad();

    void onInterstitialShown();

    void onInterstitialShowFailed();

    void onInterstitialClicked();

    void onInterstitialClosed();

    void onInterstitialExpired();
}

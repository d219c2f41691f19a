// Stand-in for the ad mediation SDK: banner events (never reported here, as no ad loads).
package com.appodeal.ads;

public interface BannerCallbacks {

    void onBannerLoaded(int height, boolean isPrecache);

    void onBannerFailedToLoad();

    void onBannerShown();

    void onBannerShowFailed();

    void onBannerClicked();

    void onBannerExpired();
}

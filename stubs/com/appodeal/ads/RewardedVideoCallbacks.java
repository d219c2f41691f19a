// Stand-in for the ad mediation SDK: rewarded video events (never reported here, as no ad loads).
package com.appodeal.ads;

public interface RewardedVideoCallbacks {

    void onRewardedVideoLoaded(boolean isPrecache);

    void onRewardedVideoFailedToLoad();

    void onRewardedVideoShown();

    void onRewardedVideoShowFailed();

    void onRewardedVideoFinished(double amount, String name);

    void onRewardedVideoClosed(boolean finished);

    void onRewardedVideoExpired();

    void onRewardedVideoClicked();
}

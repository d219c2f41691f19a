/*
 * Implements the Appodeal rewarded video callback interface with empty bodies, so every load,
 * show, click, finish, expiry and close event is received and ignored, including reward amounts
 * and names.
 */
package app.ads.callback

import com.appodeal.ads.RewardedVideoCallbacks

class RewardedVideoCallbackHandler : RewardedVideoCallbacks {
    override fun onRewardedVideoFailedToLoad() {

    }

    override fun onRewardedVideoShown() {

    }

    override fun onRewardedVideoFinished(amount: Double, name: String) {

    }

    override fun onRewardedVideoShowFailed() {

    }

    override fun onRewardedVideoLoaded(isPrecache: Boolean) {

    }

    override fun onRewardedVideoClicked() {

    }

    override fun onRewardedVideoExpired() {

    }

    override fun onRewardedVideoClosed(finished: Boolean) {

    }
}

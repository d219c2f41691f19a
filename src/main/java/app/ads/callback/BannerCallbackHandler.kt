/*
 * Implements the Appodeal banner callback interface with empty bodies, so each banner event is
 * received and ignored.
 */
package app.ads.callback

import com.appodeal.ads.BannerCallbacks

class BannerCallbackHandler : BannerCallbacks {
    override fun onBannerShown() {

    }

    override fun onBannerShowFailed() {

    }

    override fun onBannerClicked() {

    }

    override fun onBannerLoaded(height: Int, isPrecache: Boolean) {

    }

    override fun onBannerFailedToLoad() {

    }

    override fun onBannerExpired() {

    }
}

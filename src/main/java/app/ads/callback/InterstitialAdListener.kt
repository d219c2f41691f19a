/*
 * Gives the interstitial ad SDK a callbacks object to register, so ad events reach the app and are
 * dropped there.
 */
package app.ads.callback

import com.appodeal.ads.InterstitialCallbacks

/**
 * Every callback is empty, so interstitial events cause no app action.
 */
class InterstitialAdListener : InterstitialCallbacks {
    /**
     * The isPrecache flag is not read.
     */
    override fun onInterstitialLoaded(isPrecache: Boolean) {

    }

    override fun onInterstitialFailedToLoad() {

    }

    override fun onInterstitialShown() {

    }

    override fun onInterstitialShowFailed() {

    }

    override fun onInterstitialClicked() {

    }

    override fun onInterstitialClosed() {

    }

    override fun onInterstitialExpired() {

    }
}

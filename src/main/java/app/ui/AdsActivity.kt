/*
 * Wraps the Appodeal ad SDK. Each init method initializes interstitial, banner or rewarded-video
 * ads with the app key and the consent held by ConsentManager, then registers a callback handler.
 * Each show method displays that ad type only if it is already loaded, and otherwise just writes a
 * debug log, so an init call must come first. Every method acts on the activity passed in rather
 * than on this instance, and onCreate injects this activity through the application's App
 * component.
 */
package app.ui

import android.app.Activity
import android.os.Bundle
import android.util.Log

import app.ads.callback.BannerCallbackHandler
import app.ads.callback.InterstitialAdListener
import app.ads.callback.RewardedVideoCallbackHandler

import com.appodeal.ads.Appodeal
import com.explorestack.consent.ConsentManager
import com.ia.helper.R
import com.ia.helper.utilities.App

class AdsActivity : Activity() {

    fun showInterstitial(activity: Activity) {
        if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            Appodeal.show(activity, Appodeal.INTERSTITIAL)
        } else {
            Log.d("TAG","The interstitial wasn't loaded yet.")
        }
    }

    /**
     * With no stored consent the SDK is not initialized and no callbacks or testing flag are set,
     * so a later showInterstitial only logs.
     */
    fun initInterstitial( activity: Activity) {
        val consentManager = ConsentManager.getInstance(activity)
        val consent = consentManager.consent
        if (consent != null) {
            Appodeal.initialize(
                activity,
                activity.resources.getString(R.string.app_key),
                Appodeal.INTERSTITIAL,
                consent
            )
            Appodeal.setInterstitialCallbacks(InterstitialAdListener())
            // Turns SDK test mode off, so live ads are requested.
            Appodeal.setTesting(false)
        }
    }

    fun initBanner(activity: Activity,id :Int) {
        // The banner view id is set before the consent check, so it is applied even when
        // initialization is skipped.
        Appodeal.setBannerViewId(id)
        val consentManager = ConsentManager.getInstance(activity)
        val consent = consentManager.consent
        if (consent != null) {
            Appodeal.initialize(
                activity,
                activity.resources.getString(R.string.app_key),
                Appodeal.BANNER,
                consent
            )
            Appodeal.setBannerCallbacks(BannerCallbackHandler())
        }
    }

    fun initRewarded( activity: Activity) {
        val consentManager = ConsentManager.getInstance(activity)
        val consent = consentManager.consent
        if (consent != null) {
            Appodeal.initialize(
                activity,
                activity.resources.getString(R.string.app_key),
                Appodeal.REWARDED_VIDEO,
                consent
            )

        }
        // Registered outside the consent check, so rewarded callbacks are set even when the SDK
        // was not initialized here.
        Appodeal.setRewardedVideoCallbacks(RewardedVideoCallbackHandler())
    }

    fun showRewarded(activity: Activity) {
        if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
            Appodeal.show(activity,Appodeal.REWARDED_VIDEO)
        } else {
            Log.d("TAG","The interstitial wasn't loaded yet.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The injection below needs the application object to be an App; any other Application
        // type makes the cast throw ClassCastException.
        super.onCreate(savedInstanceState)
        (this.application as App).appComponent.inject(this)
    }
}

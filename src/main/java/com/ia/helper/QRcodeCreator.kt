/*
 * Hosts a screen bound to itself through the layout's qrCreator variable and stores bitmaps it
 * receives in the device image collection. onCreate sets up the helpers and theme from the app
 * component, inflates the layout, prepares an interstitial, and installs a swipe listener on the
 * scroll view that goes back on a right swipe. saveQrImage writes the bitmap through MediaStore
 * and, only on success, runs the ad, success message and review request in that order. Back
 * navigation finishes the activity with a slide animation.
 */
package com.ia.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.common.di.modules.AppModule
import app.listeners.LanguagePrefs
import app.listeners.LocaleContextWrapper
import app.ui.binding.QrCreateBinding
import app.binding.core.ScopedBinding
import app.ui.AdsActivity
import app.ui.HelperActivity
import app.ui.MessageHelper
import app.ui.SwipeTouchListener
import com.ia.helper.utilities.App
import java.util.UUID

class QRcodeCreator : AppCompatActivity() {

    @JvmField
    var themeId = 0
    @JvmField
    var counter: Int = 0
    lateinit var binding: QrCreateBinding
    lateinit var funcs: HelperActivity
    lateinit var adsHandler: AdsActivity
    lateinit var messages: MessageHelper
    lateinit var preference: LanguagePrefs

    override fun attachBaseContext(newBase: Context?) {
        preference = LanguagePrefs(newBase!!)
        val languageToLoad: String = preference.language
        super.attachBaseContext(LocaleContextWrapper.wrapWithLanguage(newBase, languageToLoad))
    }

    /**
     * Adds the bitmap to the device image store. The app name is the title, and a random UUID in
     * the description keeps each entry distinct. Afterwards an interstitial, a success snackbar
     * and a review request follow; when the store refuses the image only the error snackbar shows.
     */
    fun saveQrImage(bitmap: Bitmap?) {
        val random = UUID.randomUUID()
        // The description is the app name, " - ", then the 36-character UUID string, for example
        // "<app name> - " followed by 8-4-4-4-12 hex groups.
        val saved = MediaStore.Images.Media.insertImage(contentResolver,
            bitmap,
            resources.getString(R.string.app_name),
            resources.getString(R.string.app_name) + " - " + random)
        // insertImage returns the stored image's URI string, or null when the insert fails.
        if (saved == null) {
            messages.showErrorSnackbar(this, resources.getString(R.string.error))
            return
        }

        adsHandler.showInterstitial(this)
        val msg: String = resources.getString(R.string.succ)
        messages.showSuccessSnackbar(this, msg)
        funcs.requestInAppReview(this)

    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // This is called right after finish so the custom slide replaces the default exit
        // animation.
        overridePendingTransition(R.anim.slied_left, R.anim.slide_right)
    }
    companion object {
        const val NO_VALUE = 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {

        // The cast throws ClassCastException if the application's component is not a
        // ScopedBinding.
        val appComponent = (application as App).appComponent as ScopedBinding
        funcs = AppModule.provideFuncs(appComponent.store)
        adsHandler = AppModule.provideAdsHandler(appComponent.store)
        messages = AppModule.provideMessages(appComponent.store)
        themeId = appComponent.store.themeStyle
        setTheme(themeId)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_q_rcode_creator)
        // The layout receives this activity, so its expressions can call public members such as
        // saveQrImage.
        binding.setQrCreator(this)
        // The interstitial is prepared here so it is ready for showInterstitial after a successful
        // save.
        adsHandler.initInterstitial(this)

        // Swiping right leaves the screen
        binding.scrollView.setOnTouchListener(object : SwipeTouchListener(applicationContext) {
            @SuppressLint("ClickableViewAccessibility")
            override fun onSwipeRight() {
                print("right")
                onBackPressed()

            }

            // Only a right swipe navigates. Left, down and up swipes just print to standard
            // output.
            override fun onSwipeLeft() {
                print("left")
            }

            override fun onSwipeDown() {
                print("bottom")
            }

            override fun onSwipeUp() {
                print("top")
            }

        })
    }
}

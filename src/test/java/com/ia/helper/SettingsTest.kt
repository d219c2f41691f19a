/*
 * Checks the language picker TranslateAppSetting, the five-page intro IntroduceApp, the settings
 * screen AppSetting and the start of MainActivity under Robolectric on a fixed screen size. Every
 * screen is opened through one helper that idles the main looper, and the next screen is read back
 * from the intents each activity started. Shared preferences record whether the intro was seen,
 * and LanguagePrefs holds the chosen language that later screens pick up. The purchase, mail,
 * store and rating paths are driven by clicking the settings binding's views and reading dialogs,
 * toasts and window texts.
 */
package com.ia.helper

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.listeners.LanguagePrefs
import app.ui.binding.LottieItemBinding
import app.ui.binding.SettingsBindingImpl
import com.airbnb.lottie.LottieAnimationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class SettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Marks the intro as seen under the Introa file and key; commit writes synchronously, so the
     * next screen reads the flag at once.
     */
    private fun introSeen() = app.getSharedPreferences("Introa", 0).edit().putBoolean("Introa", true).commit()

    /**
     * The default intent only names the class; tests that follow a screen change pass the intent
     * that was actually started.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T {
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    private fun settings(): Pair<AppSetting, SettingsBindingImpl> {
        val setting = open(AppSetting::class.java)
        // binding is private to AppSetting, so it is read by reflection; renaming that field makes
        // getDeclaredField throw NoSuchFieldException.
        val field = AppSetting::class.java.getDeclaredField("binding").apply { isAccessible = true }
        return setting to field.get(setting) as SettingsBindingImpl
    }

    /**
     * Returns null and fails the cast unless the row at that position has been laid out.
     */
    private fun row(setting: TranslateAppSetting, position: Int) =
        setting.findViewById<RecyclerView>(R.id.recLanguage).findViewHolderForAdapterPosition(position)
            as TranslateAppSetting.LanguageAdapter.ViewHolder

    /**
     * Relies on the toolbar's first child being a group whose first child is the back view, so a
     * change in the layout's nesting breaks it.
     */
    private fun backImage(setting: TranslateAppSetting) =
        (setting.findViewById<Toolbar>(R.id.toolbar5).getChildAt(0) as ViewGroup).getChildAt(0)

    /**
     * Compares drawables by their centre pixel, which works only for bitmap drawables; anything
     * else fails the cast.
     */
    private fun colour(drawable: Any?) = (drawable as BitmapDrawable).bitmap.let { it.getPixel(it.width / 2, it.height / 2) }

    private fun swipeRight(view: View) {
        val listener = shadowOf(view).onTouchListener
        val t = SystemClock.uptimeMillis()
        // A down, move and up within 40 ms that travel right by 280 px in total, from 20 to 300,
        // fed straight to the view's touch listener rather than through dispatch.
        listener.onTouch(view, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20f, 200f, 0))
        listener.onTouch(view, MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 120f, 200f, 0))
        listener.onTouch(view, MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300f, 200f, 0))
    }

    /**
     * The rate dialog comes from mRateAppText and must be showing before the test reaches into its
     * views.
     */
    private fun rateDialog(binding: SettingsBindingImpl): androidx.appcompat.app.AlertDialog {
        binding.mRateAppText.performClick()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        return dialog
    }

    @Test
    fun choosingALanguageSavesItAndTheNextScreensUseIt() {
        val setting = open(TranslateAppSetting::class.java)
        val names = listOf(R.string.lana, R.string.lanb, R.string.lanc, R.string.land, R.string.lane,
            R.string.lanf, R.string.lang, R.string.lanh)
        val flags = listOf(R.drawable.ic_us, R.drawable.ic_cz, R.drawable.ic_de, R.drawable.ic_fr,
            R.drawable.ic_es, R.drawable.ic_ru, R.drawable.ic_in, R.drawable.ic_cn)
        // Eight languages, one row each, in the same order as names and flags.
        assertEquals(8, setting.findViewById<RecyclerView>(R.id.recLanguage).adapter!!.itemCount)
        for (i in 0..7) {
            assertEquals(app.getString(names[i]), row(setting, i).binding.textView.text.toString())
            // Each flag is compared by its centre pixel colour rather than by resource id.
            assertEquals(colour(app.getDrawable(flags[i])), colour(row(setting, i).binding.flags.drawable))
        }

        // Row 2 is the third language and stores the code de.
        row(setting, 2).itemView.performClick()
        assertEquals("de", LanguagePrefs(app).language)
        // The next screen starts only after a 500 ms delay, so the clock is moved forward by that
        // much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val next = shadowOf(setting).nextStartedActivity
        assertEquals(IntroduceApp::class.java.name, next.component!!.className)
        assertTrue(setting.isFinishing)

        // The intro comes up in German, and the main screen reads aloud in German.
        val intro = open(IntroduceApp::class.java, next)
        // The intro's resources already use the stored language.
        assertEquals("de", intro.resources.configuration.locales[0].language)
        // Marks the Intro key, distinct from the Introa key used for the picker, before the main
        // screen opens.
        app.getSharedPreferences("Intro", 0).edit().putBoolean("Intro", true).commit()
        open(MainActivity::class.java)
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The speech engine's init is called by hand with SUCCESS, after which the main screen
        // sets the stored language.
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(Locale.GERMAN, shadowOf(tts).currentLanguage)
    }

    @Test
    fun after500msTheIntroFirstAndTheMainScreenOnceSeen() {
        // Runs twice in one test, first with the intro unseen and then with it seen; the flag set
        // in the second pass is never cleared.
        for (seen in listOf(false, true)) {
            if (seen) introSeen()
            val setting = open(TranslateAppSetting::class.java)
            row(setting, 0).itemView.performClick()
            // At 499 ms nothing has started, and one more millisecond starts exactly one screen,
            // so the delay is exactly 500 ms.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499))
            assertNull(shadowOf(setting).nextStartedActivity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
            val expected = if (seen) MainActivity::class.java else IntroduceApp::class.java
            assertEquals(listOf(expected.name), Screens.started(setting))
            // Row 0 stores en in both passes.
            assertEquals("en", LanguagePrefs(app).language)
        }
    }

    @Test
    fun backAndRightSwipeOnlyOnceTheIntroWasSeen() {
        val first = open(TranslateAppSetting::class.java)
        // Before the intro is seen the back view is gone and a right swipe neither starts nor
        // finishes anything.
        assertEquals(View.GONE, backImage(first).visibility)
        swipeRight(first.findViewById(R.id.recLanguage))
        assertTrue(Screens.started(first).isEmpty())
        assertFalse(first.isFinishing)

        introSeen()
        val later = open(TranslateAppSetting::class.java)
        swipeRight(later.findViewById(R.id.recLanguage))
        // Once the intro is seen, a right swipe starts the main screen and closes the picker.
        assertEquals(listOf(MainActivity::class.java.name), Screens.started(later))
        assertTrue(later.isFinishing)
        val again = open(TranslateAppSetting::class.java)
        assertEquals(View.VISIBLE, backImage(again).visibility)
        backImage(again).performClick()
        // Back only finishes the picker and starts nothing.
        assertTrue(again.isFinishing)
        assertTrue(Screens.started(again).isEmpty())
    }

    @Test
    fun introShowsFivePagesAndOnlyTheLastSkipsToTheMainScreen() {
        val intro = open(IntroduceApp::class.java)
        val pager = intro.findViewById<ViewPager2>(R.id.introduceViewPager)
        val titles = listOf(R.string.welcome, R.string.app_name, R.string.qrcode, R.string.Inamet, R.string.Iname)
        assertEquals(5, pager.adapter!!.itemCount)
        var page: LottieItemBinding? = null
        for (i in 0..4) {
            // Setting currentItem and idling lays out the page so its holder exists.
            pager.currentItem = i
            idle()
            // ViewPager2's only child is its inner RecyclerView, which holds the page holders.
            val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i)
            page = (holder as IntroduceApp.IntroduceAdapter.IntroduceViewHolder).binding
            assertEquals(app.getString(titles[i]), page.titleView.text.toString())
            // textView28 shows only on the fifth page, index 4.
            assertEquals(if (i == 4) View.VISIBLE else View.GONE, page.textView28.visibility)
        }
        // The page's animation is read from its asset by Lottie on a worker thread.
        val animation: LottieAnimationView = page!!.animationView
        // Polls up to 501 times with 10 ms sleeps, about five seconds, idling each time so the
        // composition posted back to the main thread gets delivered.
        for (wait in 0..500) {
            if (animation.composition != null) break
            Thread.sleep(10)
            idle()
        }
        assertNotNull(animation.composition)

        page.textView28.performClick()
        // Tapping textView28 on the last page starts only the main screen and closes the intro.
        assertEquals(listOf(MainActivity::class.java.name), Screens.started(intro))
        assertTrue(intro.isFinishing)
    }

    @Test
    fun purchasesStayUnpaidUnlessTheTestReportsOne() {
        val (setting, binding) = settings()
        // Without a billing service the screen warns with settingB, both in its window and as a
        // toast.
        assertTrue(Screens.shows(setting, R.string.settingB))
        assertEquals(setting.getString(R.string.settingB), ShadowToast.getTextOfLatestToast())
        binding.mBuySupporterText.performClick()
        // The buy views show settingA instead of starting a purchase.
        assertTrue(Screens.shows(setting, R.string.settingA))
        binding.buySubscriptionView.performClick()
        // The second buy view adds another settingA message, so two are counted.
        assertEquals(2, Screens.texts(setting).count { it == setting.getString(R.string.settingA) })
        assertTrue(Screens.started(setting).isEmpty())

        // A purchase answer whose signature the check refuses stores nothing.
        val answer = Intent().putExtra("RESPONSE_CODE", 0)
            .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"supporter\"}")
            .putExtra("INAPP_DATA_SIGNATURE", "forged")
        // The answer is delivered straight to onActivityResult with RESULT_OK and RESPONSE_CODE 0.
        shadowOf(setting).callOnActivityResult(32459, Activity.RESULT_OK, answer)
        val premium = app.getSharedPreferences("Premium", 0)
        // The Premium flag stays false and no success message shows.
        assertFalse(premium.getBoolean("Premium", false))
        assertFalse(Screens.shows(setting, R.string.succ))

        // testReportPurchase hands a supporter purchase straight to the billing processor, which
        // sets Premium and shows succ.
        setting.billingProcessor!!.testReportPurchase("supporter")
        assertTrue(premium.getBoolean("Premium", false))
        assertTrue(Screens.shows(setting, R.string.succ))
    }

    @Test
    fun withABillingServiceNoWarningShows() {
        val service = ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply { packageName = "com.android.vending"; name = "Billing" }
        }
        // Registering a service for the billing bind intent makes it resolvable, and with it
        // present the settings screen shows no warning.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), service)
        val (setting, _) = settings()
        assertFalse(Screens.shows(setting, R.string.settingB))
        // No toast was shown at all.
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingsOpenTheSystemPageMailProfileReviewAndGoBack() {
        val (setting, binding) = settings()
        binding.mOpenAppSettingsText.performClick()
        val details = shadowOf(setting).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
        // The system details page is opened for this app's own package.
        assertEquals(Uri.fromParts("package", "com.ia.helper", null), details.data)

        binding.sendEmailView.performClick()
        val chooser = shadowOf(setting).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // Mail goes through a chooser that wraps a send intent.
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)

        binding.instagramView.performClick()
        val profile = shadowOf(setting).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, profile.action)
        // The profile view opens an https page.
        assertEquals("https", profile.data!!.scheme)

        // The dialog is dismissed so the back view can be reached.
        rateDialog(binding).dismiss()
        binding.backView.performClick()
        assertTrue(setting.isFinishing)
    }

    @Test
    fun mailWithNoMailAppShowsTheError() {
        val (setting, binding) = settings()
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // mail takes its error path.
        shadowOf(app).checkActivities(true)
        binding.sendEmailView.performClick()
        assertTrue(Screens.shows(setting, R.string.error))
    }

    @Test
    fun goodRatingOpensTheStorePageAndThanks() {
        val (setting, binding) = settings()
        val dialog = rateDialog(binding)
        // A rating of 2 opens the store, while 1 does not, as the next test shows.
        dialog.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 2f
        dialog.findViewById<Button>(R.id.button4)!!.performClick()
        val store = shadowOf(setting).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store link carries this app's package as its id query parameter.
        assertEquals("com.ia.helper", store.data!!.getQueryParameter("id"))
        assertFalse(dialog.isShowing)
        // The dialog closes and thanks shows in the window.
        assertTrue(Screens.shows(setting, R.string.thanks))
    }

    @Test
    fun lowRatingOpensNoStorePageAndTheCloseImageOnlyCloses() {
        val (setting, binding) = settings()
        val low = rateDialog(binding)
        low.findViewById<RatingBar>(R.id.ratingBar)!!.rating = 1f
        low.findViewById<Button>(R.id.button4)!!.performClick()
        // A rating of 1 starts nothing, yet still closes the dialog and thanks.
        assertTrue(Screens.started(setting).isEmpty())
        assertFalse(low.isShowing)
        assertTrue(Screens.shows(setting, R.string.thanks))

        // A fresh settings screen gives a dialog with no earlier rating.
        val (other, otherBinding) = settings()
        val closed = rateDialog(otherBinding)
        // imageView33 closes the dialog without thanks or a store page.
        closed.findViewById<ImageView>(R.id.imageView33)!!.performClick()
        assertFalse(closed.isShowing)
        assertTrue(Screens.started(other).isEmpty())
        assertFalse(Screens.shows(other, R.string.thanks))
    }

    @Test
    fun adsAndConsentRunOnStandInsWithoutShowingAnything() {
        // Marks the intro seen so the main screen opens directly.
        app.getSharedPreferences("Intro", 0).edit().putBoolean("Intro", true).commit()
        // Granting these permissions in advance spares the main screen from asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Starting the main screen asks for consent and sets up rewarded videos.
        val main = open(MainActivity::class.java)
        // Each ad call runs against the handler MainActivity created and must neither finish the
        // screen, start another one nor show a toast.
        main.adsHandler.initInterstitial(main)
        main.adsHandler.initBanner(main, R.id.appodealBannerViewcurrency)
        main.adsHandler.showInterstitial(main)
        main.adsHandler.showRewarded(main)
        idle()
        assertFalse(main.isFinishing)
        assertTrue(Screens.started(main).isEmpty())
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}

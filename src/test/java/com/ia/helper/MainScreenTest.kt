/*
 * Drives MainActivity's note screen and its drawer under Robolectric. start() marks the intro as
 * seen in the "Intro" preferences, so the main screen opens directly, then discards the intents
 * that startup queues. Tests grant permissions through the application shadow before starting,
 * click views in binding.includeMainView or drawer menu items, and check the intents started, the
 * note text, the messages shown, the clipboard and the TextToSpeech shadow. Started intents sit in
 * a queue that each read empties, so opened() and screens() see only what happened since the
 * previous read. Scanning writes a real PNG with java.awt and hands it back as the crop screen's
 * result.
 */
package com.ia.helper

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.RECORD_AUDIO
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.IBinder
import android.os.Looper
import android.os.Vibrator
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.RatingBar
import androidx.core.view.GravityCompat
import app.listeners.LanguagePrefs
import com.theartofdev.edmodo.cropper.CropImage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.annotation.GraphicsMode
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import java.util.Locale
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Tests that need extras, such as "const", pass their own intent.
     */
    private fun start(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
        // Without the Intro flag, the first launch goes on to the language screen instead of this
        // one.
        app.getSharedPreferences("Intro", Context.MODE_PRIVATE).edit().putBoolean("Intro", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Idles so work posted during setup has run before the queues are drained.
        idle()
        // onCreate asks for its permissions at once; that request is not part of any job.
        with(shadowOf(activity)) { while (nextStartedActivityForResult != null || nextStartedActivity != null) {} }
        return activity
    }

    // Intents started since the last call, without the system's permission requests.
    private fun opened(a: Activity) = generateSequence { shadowOf(a).nextStartedActivity }
        .filter { it.action != PackageManager.ACTION_REQUEST_PERMISSIONS }.toList()
    /**
     * Implicit intents have no component, so they map to null class names.
     */
    private fun screens(a: Activity) = opened(a).map { it.component?.className }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun grant(vararg permissions: String) = shadowOf(app).grantPermissions(*permissions)
    private fun note(a: MainActivity) = a.binding.includeMainView.editTextTextMultiLine
    /**
     * Counts matching texts instead of testing presence, so a second showing of the same message
     * can be seen.
     */
    private fun count(a: Activity, id: Int) = Screens.texts(a).count { it == a.getString(id) }
    /**
     * The no-connection dialog is recognised by containing the textView43n view.
     */
    private fun noConnectionShown() = ShadowDialog.getShownDialogs().any { it.findViewById<View>(R.id.textView43n) != null }
    /**
     * Empty-input actions make the device vibrate, and the vibrator shadow reports that.
     */
    private fun shaken(a: Activity) = shadowOf(a.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).isVibrating

    @Test
    fun microphoneAppendsEachRecognitionToTheNote() {
        // The permission must be granted before start; otherwise the mic shows dind and asks for
        // nothing.
        grant(RECORD_AUDIO)
        val a = start()
        for (words in listOf("hello", "world")) {
            a.binding.includeMainView.ib_mic.performClick()
            val asked = shadowOf(a).nextStartedActivityForResult
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.action)
            // The result is routed back to the activity only under this request code.
            assertEquals(a.speechRequestCode, asked.requestCode)
            // The language requested is the device default as a language tag.
            assertEquals(Locale.getDefault().toLanguageTag(), asked.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
            // Only the first alternative is used ("other" is dropped), and each recognition is
            // appended with a trailing tab, giving "hello\tworld\t".
            shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK,
                Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(words, "other")))
        }
        assertEquals("hello\tworld\t", note(a).text.toString())
    }

    @Test
    fun deniedPermissionsShowDind() {
        val a = start()
        // start() may already have shown some dind messages, so only the increase is checked.
        val before = count(a, R.string.dind)
        a.binding.includeMainView.ib_mic.performClick()
        a.binding.includeMainView.scanLabel.performClick()
        a.binding.navView.menu.performIdentifierAction(R.id.speakDrawer, 0)
        // Mic, scan and the QR drawer item each lack their permission, so each adds one dind.
        assertEquals(before + 3, count(a, R.string.dind))
        // The denied actions start nothing besides permission requests.
        assertTrue(opened(a).isEmpty())
    }

    @Test
    fun speakReadsTheNoteInTheSavedLanguage() {
        // The saved language "de" is what onInit applies.
        LanguagePrefs(app).setLanguage("de")
        // Marks German available in the shadow, so setting the language succeeds.
        ShadowTextToSpeech.addLanguageAvailability(Locale.GERMAN)
        val a = start()
        // onInit is called directly so the language is set before the note is spoken.
        a.onInit(TextToSpeech.SUCCESS)
        note(a).setText("Guten Tag")
        a.binding.includeMainView.ib_speak.performClick()
        assertEquals("Guten Tag", shadowOf(a.textToSpeech).lastSpokenText)
        // The engine's language is the saved one, not the device default.
        assertEquals(Locale.GERMAN, shadowOf(a.textToSpeech).currentLanguage)
        assertFalse(Screens.shows(a, R.string.error))
    }

    @Test
    fun unsupportedSpeechLanguageShowsError() {
        val a = start()
        a.onInit(TextToSpeech.SUCCESS)
        // No language is marked available in this test, so onInit ends with the error message.
        assertTrue(Screens.shows(a, R.string.error))
    }

    @Test
    fun emptyNoteIsNotSpokenSavedOrShared() {
        grant(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        val a = start()
        val v = a.binding.includeMainView
        v.ib_speak.performClick()
        // Speaking an empty note vibrates and shows notext instead of speaking.
        assertTrue(shaken(a))
        assertTrue(Screens.shows(a, R.string.notext))
        v.ib_save.performClick()
        // Saving an empty note adds a second notext, so the count is 2.
        assertEquals(2, count(a, R.string.notext))
        v.ib_share.performClick()
        assertTrue(Screens.shows(a, R.string.noshare))
        // Nothing was ever passed to the engine.
        assertNull(shadowOf(a.textToSpeech).lastSpokenText)
        assertTrue(opened(a).isEmpty())
    }

    // Big black block letters on white, drawn as bars (no font needed), saved as the picker's copy.
    private fun photo(a: Activity, withText: Boolean): Uri {
        // A 560 × 240 white canvas leaves room for the four letters below.
        val image = BufferedImage(560, 240, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.WHITE
        g.fillRect(0, 0, 560, 240)
        g.color = Color.BLACK
        val bars = listOf(
            40, 60, 100, 20, 80, 60, 20, 120,                       // T
            160, 60, 60, 20, 180, 60, 20, 120, 160, 160, 60, 20,    // I
            260, 60, 20, 120, 260, 160, 80, 20,                     // L
            380, 60, 20, 120, 380, 60, 80, 20, 380, 110, 70, 20, 380, 160, 80, 20 // E
        )
        // Each group of four numbers is x, y, width and height of one filled bar; with withText
        // false the picture stays plain white.
        if (withText) bars.chunked(4).forEach { (x, y, w, h) -> g.fillRect(x, y, w, h) }
        g.dispose()
        // The file goes in the activity's cache dir, and its file URI is what the crop result
        // carries.
        val file = File(a.cacheDir, "picked.png")
        ImageIO.write(image, "png", file)
        return Uri.fromFile(file)
    }

    private fun scanPhoto(a: MainActivity, withText: Boolean) {
        a.binding.includeMainView.scanLabel.performClick()
        // The positive button of the source dialog leads to the crop screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val crop = shadowOf(a).nextStartedActivityForResult
        // The crop result is routed back only under CropImage's request code.
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode)
        // The picked file is wrapped in CropImage.ActivityResult under the extra that the activity
        // reads.
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
            Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(photo(a, withText))))
        // Recognition and its UI updates run only once the looper is idled.
        idle()
    }

    /**
     * Native graphics mode gives decoded bitmaps their real pixels, which text recognition needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun photoTextIsRecognisedIntoTheNote() {
        grant(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        val a = start()
        scanPhoto(a, true)
        // The recognised word is appended with a trailing tab, as speech results are.
        assertEquals("TILE\t", note(a).text.toString())
        assertFalse(noConnectionShown())
        // The scan view shows the picked picture at its full 560-pixel width.
        assertEquals(560, (a.binding.includeMainView.ib_scan.drawable as BitmapDrawable).bitmap.width)
        // The loading dialog is closed once the result arrives.
        assertFalse(a.loadingDialog.isShowing)
    }

    @Test
    fun offlineScanShowsNoConnectionAndEmptyPhotoShowsNotextfound() {
        grant(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Both mobile and Wi-Fi are reported disconnected, so no network is seen as available.
        for (type in listOf(ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI)) {
            cm.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, NetworkInfo.State.DISCONNECTED))
        }
        val a = start()
        // The empty picture also makes recognition find nothing.
        scanPhoto(a, false)
        assertTrue(noConnectionShown())
        assertTrue(Screens.shows(a, R.string.notextfound))
        // Neither failure writes to the note.
        assertEquals("", note(a).text.toString())
    }

    @Test
    fun saveOpensTheNewNoteWithTheText() {
        grant(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        val a = start()
        note(a).setText("my note")
        a.binding.includeMainView.ib_save.performClick()
        // Saving opens SaveDetail directly, with no intermediate dialog.
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(SaveDetail::class.java.name, detail.component?.className)
        assertEquals("Title", detail.getStringExtra("title"))
        assertEquals("my note", detail.getStringExtra("TEXT"))
        // "NEW" in FONT marks a note that has just been created.
        assertEquals("NEW", detail.getStringExtra("FONT"))
        // TIME is a date and a time of day, with digits only, joined by " : ".
        assertTrue(detail.getStringExtra("TIME")!!.matches(Regex("\\d{4}-\\d\\d-\\d\\d : \\d\\d:\\d\\d")))
    }

    @Test
    fun copyShareAndClear() {
        val a = start()
        val v = a.binding.includeMainView
        note(a).setText("abc")
        v.ib_copy.performClick()
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        // Copy puts the note's text as the clipboard's first item.
        assertEquals("abc", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(Screens.shows(a, R.string.copytext))
        v.ib_share.performClick()
        val chooser = shadowOf(a).nextStartedActivity
        // Share wraps its send intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("abc", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        v.ib_clear.performClick()
        // Clear empties the note, so the next share is refused with noshare.
        assertEquals("", note(a).text.toString())
        v.ib_share.performClick()
        assertTrue(Screens.shows(a, R.string.noshare))
    }

    @Test
    fun editorAndFunctionsOpenFromTheirViews() {
        val a = start()
        a.binding.includeMainView.ib_editor.performClick()
        // Each screens() call empties the queue, so the second list holds only AllFunctions.
        assertEquals(listOf(TextEditor::class.java.name), screens(a))
        a.binding.includeMainView.ib_functions.performClick()
        assertEquals(listOf(AllFunctions::class.java.name), screens(a))
    }

    @Test
    fun unbindingAConnectionThatIsNotBoundIsIgnored() {
        // As on a device, unbinding a connection that is not bound throws IllegalArgumentException.
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true)
        // The test passes only if unbindService does not let the exception escape; no assertion is
        // needed.
        start().unbindService(object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
            override fun onServiceDisconnected(name: ComponentName?) {}
        })
    }

    @Test
    fun themeSwitchIsSavedAndAppliedAfterRestart() {
        val a = start()
        // A fresh install starts with the switch off.
        assertFalse(a.binding.includeMainView.switch1.isChecked)
        a.binding.includeMainView.switch1.performClick()
        // Flipping the switch starts MainActivity again and finishes the current one.
        assertEquals(listOf(MainActivity::class.java.name), screens(a))
        assertTrue(a.isFinishing)
        val restarted = start()
        // The new instance reads the saved choice, so the switch comes back on.
        assertTrue(restarted.binding.includeMainView.switch1.isChecked)
        val light = TypedValue()
        restarted.theme.resolveAttribute(R.attr.isLightTheme, light, true)
        // A non-zero isLightTheme means the restarted activity applied the light theme.
        assertTrue(light.data != 0)
    }

    @Test
    fun drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        grant(CAMERA)
        val a = start()
        val screens = mapOf(
            R.id.HomeDrawer to Save::class.java, R.id.funcDrawer to AllFunctions::class.java,
            R.id.unitDrawer to UnitRecyclerView::class.java, R.id.speakDrawer to QRcodeReader::class.java,
            R.id.CurrencyDrawer to CurrencyConvertor::class.java, R.id.TranslateDrawer to TranslateAppSetting::class.java,
            R.id.TellDrawer to QRcodeCreator::class.java, R.id.settingDrawer to AppSetting::class.java,
            R.id.LoopDrawer to LoopActivity::class.java
        )
        // Each pass reopens the drawer, because every item closes it.
        for ((item, screen) in screens) {
            // Opening without animation leaves the drawer fully open before the item is performed.
            a.binding.drawerLayout.openDrawer(GravityCompat.START, false)
            a.binding.navView.menu.performIdentifierAction(item, 0)
            // Each item starts only its own screen, and screens() empties the queue for the next
            // pass.
            assertEquals(listOf(screen.name), screens(a))
            // Nothing draws here, so the frames that slide the drawer shut are run by hand.
            repeat(20) {
                // Twenty steps of 50 ms give the close animation one second of looper time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                // computeScroll advances the drawer's scroller one step, which normally happens as
                // part of drawing.
                a.binding.drawerLayout.computeScroll()
            }
            assertFalse(a.binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        }
    }

    @Test
    fun rateItemShowsTheRatingDialogWhoseSubmitOpensTheStore() {
        // The star threshold itself is SettingsTest's.
        val a = start()
        a.binding.navView.menu.performIdentifierAction(R.id.RateDrawer, 0)
        val dialog = ShadowDialog.getLatestDialog()
        // Three stars leads the submit button to the store, and the dialog closes.
        dialog.findViewById<RatingBar>(R.id.ratingBar).rating = 3f
        dialog.findViewById<Button>(R.id.button4).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(Screens.shows(a, R.string.thanks))
        // single() fails unless the store intent is the only one started.
        val store = opened(a).single()
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The view intent targets this app's package on the store.
        assertEquals("https://play.google.com/store/apps/details?id=com.ia.helper", store.dataString)
    }

    // The first launch going on to the language screen is AppStartTest's.
    @Test
    fun constExtraFillsTheNote() {
        // The "const" extra fills the note, and the activity stays open.
        val a = start(Intent(app, MainActivity::class.java).putExtra("const", "from outside"))
        assertFalse(a.isFinishing)
        assertEquals("from outside", note(a).text.toString())
    }
}

/*
 * Robolectric tests that drive TextEditor and LoopActivity through their bound views. Each test
 * writes text into a field and clicks an icon or button. It then checks the output in the latest
 * dialog, the clipboard, the started intents, the spoken text or the log. The helpers follow one
 * pattern: after setup, and after a dialog item is picked, the main looper is idled so the work
 * those steps posted runs before the next assertion. Messages on screen are checked through
 * Screens.shows with a string resource.
 */
package com.ia.helper

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TextToolsTest {

    /**
     * Builds, creates, starts and resumes a TextEditor, then idles the main looper so work posted
     * during setup has run before the field gets its text. The text is set straight on the bound
     * view, so no click has happened yet.
     */
    private fun editor(text: String): TextEditor {
        val activity = Robolectric.buildActivity(TextEditor::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.editTextTextPersonName4.setText(text)
        return activity
    }

    /** Picks an entry of the latest options dialog (android.app.AlertDialog with setItems). */
    private fun choose(item: Int) {
        // The dialog is cast to the platform AlertDialog so Robolectric's shadow can click it.
        // item is the zero-based row of the dialog's list, so 0 is its first entry. Idling
        // afterwards runs what the click posted, such as a result dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).clickOnItem(item)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads textView13R of whichever dialog was shown last, so it must be called right after the
     * dialog it checks has opened.
     */
    private fun result(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.textView13R).text.toString()

    /**
     * The text of the first clip item; the !! fails the test with a NullPointerException when
     * nothing was ever copied.
     */
    private fun clip(): String =
        (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .primaryClip!!.getItemAt(0).text.toString()

    /** The text sent through the share chooser, if one was started. */
    private fun shared(activity: Activity): String? {
        // nextStartedActivity takes the intent off Robolectric's queue of started activities, so
        // each started intent is seen once, and with nothing started this returns null.
        val chooser = shadowOf(activity).nextStartedActivity ?: return null
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the actual send intent as EXTRA_INTENT, and that intent's EXTRA_TEXT
        // is what was shared.
        return (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    @Test
    fun statisticsCountCharactersWordsAndEachCharacter() {
        // The text is a, two spaces, b, a tab and c, so counting every character, blanks included,
        // gives 6.
        val activity = editor("a  b\tc")
        activity.binding.countImage.performClick()
        choose(0)
        assertEquals("Result: 6 characters", result())
        activity.binding.countImage.performClick()
        choose(1)
        // Any run of blanks separates two words.
        assertEquals("Result: 3 words", result())
        activity.binding.editTextTextPersonName4.setText("aab")
        activity.binding.countImage.performClick()
        choose(2)
        // For "aab" the counts appear in the map's toString form: a twice and b once.
        assertEquals("Result: \n {a=2, b=1}", result())
    }

    @Test
    fun statisticsOfNoTextShowNotext() {
        val activity = editor("")
        activity.binding.countImage.performClick()
        // With no text the icon opens no options dialog, so the latest AlertDialog stays null.
        // Instead the field is given an animation, which is checked only as being set.
        assertTrue(Screens.shows(activity, R.string.notext))
        assertTrue(activity.binding.editTextTextPersonName4.animation != null)
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun findAndReplaceIgnoresCase() {
        // The search text WORLD matches both World and world, so matching ignores case and every
        // match is replaced, not only the first.
        val activity = editor("Hello World, world")
        activity.binding.searchEdit.setText("WORLD")
        activity.binding.replaceEdit.setText("there")
        activity.binding.replaceButton.performClick()
        assertEquals("Hello there, there", activity.binding.editTextTextPersonName4.text.toString())
        assertTrue(activity.binding.editTextTextPersonName4.animation != null)
    }

    @Test
    fun findAndReplaceWithoutMatchOrTextShowsWhy() {
        val activity = editor("Hello")
        activity.binding.searchEdit.setText("bye")
        activity.binding.replaceButton.performClick()
        // A search with no match leaves the text as it was. The no-text case needs a fresh
        // activity, built right after.
        assertTrue(Screens.shows(activity, R.string.edit13))
        assertEquals("Hello", activity.binding.editTextTextPersonName4.text.toString())
        val empty = editor("")
        empty.binding.searchEdit.setText("bye")
        empty.binding.replaceButton.performClick()
        assertTrue(Screens.shows(empty, R.string.notext))
    }

    @Test
    fun readAloudSpeaksTheText() {
        val activity = editor("good morning")
        activity.binding.speechImage.performClick()
        choose(0)
        // ShadowTextToSpeech records the last engine instance and the last text passed to speak,
        // so no real speech engine is needed.
        val tts: TextToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        assertEquals("good morning", shadowOf(tts).lastSpokenText)
        // After the field is cleared, choosing read aloud again shows notext instead of speaking.
        activity.binding.editTextTextPersonName4.setText("")
        activity.binding.speechImage.performClick()
        choose(0)
        assertTrue(Screens.shows(activity, R.string.notext))
    }

    @Test
    fun listenStartsTheRecognizerAndPutsItsResultFirst() {
        // Granted before the activity is built, so the permission check made on choosing listen
        // passes. The next test leaves it out to get the denied path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = editor("world")
        activity.binding.speechImage.performClick()
        choose(1)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
        // The recognizer is asked for the default locale, given as a language tag.
        assertEquals(Locale.getDefault().toLanguageTag(), started.intent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE))
        val heard = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("hello", "yellow"))
        // Only the first result, hello, is used. It is put before the field's text with a tab
        // between, so world becomes hello, tab, world.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, heard)
        assertEquals("hello\tworld", activity.binding.editTextTextPersonName4.text.toString())
        // A second dictation puts only its own words first.
        activity.binding.speechImage.performClick()
        choose(1)
        val again = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("say")))
        // The field already held hello, tab, world, so say goes before all of it. The alternative
        // yellow from the first result never appears.
        assertEquals("say\thello\tworld", activity.binding.editTextTextPersonName4.text.toString())
    }

    @Test
    fun listenWithoutPermissionShowsDenied() {
        val activity = editor("world")
        activity.binding.speechImage.performClick()
        choose(1)
        // Without RECORD_AUDIO the dind message shows and no recognizer activity is started.
        assertTrue(Screens.shows(activity, R.string.dind))
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun copyPutsTheTextOnTheClipboardAndAsksAnAdFromTheSecond() {
        val activity = editor("note")
        // Clears the log lines from setup so the checks below see only the two copies: the first
        // copy logs nothing under TAG and the second logs exactly one line.
        ShadowLog.clear()
        activity.binding.copyImage.performClick()
        assertEquals("note", clip())
        assertTrue(Screens.shows(activity, R.string.copytext))
        assertTrue(ShadowLog.getLogsForTag("TAG").isEmpty())
        activity.binding.copyImage.performClick()
        assertEquals(1, ShadowLog.getLogsForTag("TAG").size)
    }

    @Test
    fun shareSendsTheTextThroughTheChooser() {
        val activity = editor("note")
        activity.binding.shareImage.performClick()
        // The note goes out through the chooser. With the field empty, noshare shows and nothing
        // is started, so shared returns null.
        assertEquals("note", shared(activity))
        activity.binding.editTextTextPersonName4.setText("")
        activity.binding.shareImage.performClick()
        assertTrue(Screens.shows(activity, R.string.noshare))
        assertEquals(null, shared(activity))
    }

    /**
     * Builds LoopActivity, writes the text to repeat and the count, clicks the generate button,
     * and idles the looper so the RecyclerView's rows are laid out before the caller reads them.
     */
    private fun loop(text: String, count: String): LoopActivity {
        val activity = Robolectric.buildActivity(LoopActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.editTextTextPersonName2.setText(text)
        activity.binding.editTextNumberPassword.setText(count)
        activity.binding.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun repeatTextListsNRowsAndCopiesAndSharesTheLabel() {
        val activity = loop("ab", "3")
        // Each row view's first child is the TextView that holds one copy of the text.
        assertEquals(3, activity.binding.looprecyclerview.adapter!!.itemCount)
        val rows = activity.binding.looprecyclerview
        assertEquals(listOf("ab", "ab", "ab"), (0 until rows.childCount).map {
            ((rows.getChildAt(it) as ViewGroup).getChildAt(0) as TextView).text.toString()
        })
        // A second generate gives the label the rows shown, not the earlier ones too.
        activity.binding.button.performClick()
        // The label is every row followed by a newline and a carriage return, here three times;
        // had the second generate added to the first, the label would hold six copies.
        assertEquals("ab\n\r".repeat(3), activity.label)
        activity.binding.copyImage.performClick()
        assertEquals("ab\n\r".repeat(3), clip())
        assertTrue(Screens.shows(activity, R.string.copytext))
        activity.binding.shareImage.performClick()
        assertEquals("ab\n\r".repeat(3), shared(activity))
    }

    @Test
    fun repeatTextChecksItsFields() {
        // An empty text gives loopb and an empty count gives loopa. 99999999999 is past the
        // largest Int and 2.5 is not whole, and both give UnitCe.
        assertTrue(Screens.shows(loop("", "3"), R.string.loopb))
        assertTrue(Screens.shows(loop("ab", ""), R.string.loopa))
        assertTrue(Screens.shows(loop("ab", "99999999999"), R.string.UnitCe))
        val notWhole = loop("ab", "2.5")
        assertTrue(Screens.shows(notWhole, R.string.UnitCe))
        // A rejected count leaves the label empty, so copy shows notext and share starts nothing.
        assertEquals("", notWhole.label)
        notWhole.binding.copyImage.performClick()
        assertTrue(Screens.shows(notWhole, R.string.notext))
        notWhole.binding.shareImage.performClick()
        assertEquals(null, shared(notWhole))
    }
}

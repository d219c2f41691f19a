/*
 * Drives the notes list screen Save and the editor SaveDetail under Robolectric against the real
 * AppDatabaseHelper table. It checks that stored rows appear as cards, that cards open, delete and
 * rewrite their own rows, and that the editor's format, share, save and back views behave. The
 * helpers write and read the Strings table directly, so a test can seed rows before a screen opens
 * and inspect the table after it closes. Each screen is built with an ActivityController and the
 * main looper is idled after each step, because dialogs, toasts and list rebuilds are posted
 * rather than run inline. The editor is always opened from the intent the list actually started,
 * so the extras the list chose are the ones it receives.
 */
package com.ia.helper

import android.content.ClipboardManager
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import app.database.AppDatabaseHelper
import app.ui.binding.ActivitySaveDetailBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SavedNotesTest {

    /**
     * A getter rather than a stored field, so it always returns the application Robolectric set up
     * for the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs every task already due on the paused main looper without moving its clock; tasks posted
     * with a delay stay queued until idleFor advances time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A row as SaveNoteClickListener writes it: the HTML in column time, the date in string. */
    private fun store(title: String, html: String, date: String) {
        val row = ContentValues()
        // Column names are written as the table spells them, titile included;
        // SQLiteDatabase.insert returns -1 on a bad column instead of throwing, so a misspelling
        // would only show later as a missing row.
        row.put("titile", title)
        row.put("time", html)
        row.put("string", date)
        // The helper is closed right after the insert, so the row is written before any screen
        // opens its own connection.
        AppDatabaseHelper(app).use { it.writableDatabase.insert("Strings", null, row) }
    }

    /** Rows as (title, HTML, date). */
    private fun rows(): List<List<String>> =
        AppDatabaseHelper(app).use { helper ->
            helper.readableDatabase.rawQuery("SELECT titile, time, string FROM Strings", null).use { c ->
                generateSequence { if (c.moveToNext()) listOf(c.getString(0), c.getString(1), c.getString(2)) else null }.toList()
            }
        }

    /**
     * setup() runs create, start, postCreate, resume and visible in order, and the idle after it
     * lets posted work finish before views are read.
     */
    private fun openList(): ActivityController<Save> =
        Robolectric.buildActivity(Save::class.java).setup().also { idle() }

    /**
     * Finds only holders the RecyclerView has already laid out, so the position must be on screen;
     * the cast fails if the adapter returns another holder type.
     */
    private fun card(save: Save, position: Int) =
        (save.binding.recyclerView.findViewHolderForAdapterPosition(position) as Save.ItemAdapter.ItemViewHolder).binding

    /**
     * Takes the intent a screen just started, so the editor sees exactly the extras the list put
     * in.
     */
    private fun openEditor(intent: Intent): SaveDetail =
        Robolectric.buildActivity(SaveDetail::class.java, intent).setup().get().also { idle() }

    /** The editor as the list's new-note view opens it. */
    private fun newNoteEditor(): SaveDetail {
        val save = openList().get()
        save.binding.newNoteButton.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so reading it a second
        // time would give null.
        return openEditor(shadowOf(save).nextStartedActivity)
    }

    /** Types a title and text, taps save and answers yes. */
    private fun saveAs(detail: SaveDetail, title: String, html: String) {
        detail.binding.titleInput.setText(title)
        // The body is set through the editor's html property, and this exact string is what the
        // tests later expect in the time column.
        detail.binding.textEditor.html = html
        detail.binding.saveImage.performClick()
        // The title and message checks make the helper fail early if the latest AlertDialog is not
        // the save confirmation.
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(detail.getString(R.string.save), shadowOf(ask).title)
        assertEquals(detail.getString(R.string.saveg), shadowOf(ask).message)
        // Yes starts the save; the idle lets the toast and the finish that follow it run before
        // the test checks them.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    @Test
    fun listShowsOneCardPerRowAndIsRebuiltOnResume() {
        val list = openList()
        // With an empty table the list lays out no cards.
        assertEquals(0, list.get().binding.recyclerView.childCount)
        store("Shopping", "<b>milk</b>", "2024-01-02 : 10:00")
        store("Plans", "<i>go</i>", "2024-01-03 : 11:00")
        // Rows written behind the open screen appear only after pause and resume, so the list has
        // to read the table again on resume.
        list.pause().resume()
        idle()
        assertEquals(2, list.get().binding.recyclerView.childCount)
        // Each card shows its title and its date string; the HTML body is not among the texts
        // checked.
        assertTrue(Screens.texts(list.get()).containsAll(listOf("Shopping", "2024-01-02 : 10:00", "Plans", "2024-01-03 : 11:00")))
    }

    @Test
    fun newNoteViewOpensTheEditorForANewNote() {
        val save = openList().get()
        save.binding.newNoteButton.performClick()
        val intent = shadowOf(save).nextStartedActivity
        assertEquals(SaveDetail::class.java.name, intent.component?.className)
        // The FONT extra set to NEW is what marks the editor's note as new.
        assertEquals("NEW", intent.getStringExtra("FONT"))
    }

    @Test
    fun tappingACardOpensItsNoteInTheEditor() {
        store("Shopping", "<b>milk</b>", "2024-01-02 : 10:00")
        val save = openList().get()
        // itemSaved is the tappable part of the card that opens the note.
        card(save, 0).itemSaved.performClick()
        val detail = openEditor(shadowOf(save).nextStartedActivity)
        assertEquals("Shopping", detail.binding.titleInput.text.toString())
        assertEquals("<b>milk</b>", detail.binding.textEditor.html)
        // The stored date string goes in titleLabel, while the title goes in titleInput.
        assertEquals("2024-01-02 : 10:00", detail.binding.titleLabel.text.toString())
    }

    @Test
    fun deleteAsksAndYesRemovesTheRowWhileNoKeepsIt() {
        store("Shopping", "<b>milk</b>", "2024-01-02 : 10:00")
        store("Plans", "<i>go</i>", "2024-01-03 : 11:00")
        // A second Shopping row with a different body and date makes sure delete picks one row and
        // not every row with that title.
        store("Shopping", "<b>eggs</b>", "2024-01-04 : 12:00")
        val save = openList().get()
        // imageView27 on the first card asks before deleting; the first dialog is answered No.
        card(save, 0).imageView27.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // No leaves all three rows in place.
        assertEquals(3, rows().size)
        card(save, 0).imageView27.performClick()
        val ask = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The dialog closes itself once Yes is tapped.
        assertFalse(ask.isShowing)
        // Only the chosen note goes, not the other one of the same title.
        assertEquals(listOf("Plans", "Shopping"), rows().map { it[0] })
        // The list drops the card at once, without needing a resume.
        assertEquals(2, save.binding.recyclerView.childCount)
        // The missing date tells the deleted card apart from the other Shopping card that remains.
        assertFalse(Screens.texts(save).contains("2024-01-02 : 10:00"))
    }

    @Test
    fun formatViewsRunTheirEditorCommands() {
        val detail = newNoteEditor()
        // The cast gives the generated binding type, whose toolbar view fields are used below.
        val b = detail.binding as ActivitySaveDetailBinding
        val editor = shadowOf(b.textEditor)
        // The page the editor loaded has finished, so its commands run at once.
        editor.webViewClient.onPageFinished(b.textEditor, editor.lastLoadedUrl)
        // Clicks the view and returns the last script the WebView was asked to evaluate, which is
        // where each command ends up.
        fun run(view: View): String = view.performClick().let { editor.lastEvaluatedJavascript }
        // linkedMapOf keeps insertion order, so the loop checks the views in the order listed and
        // stops at the first that differs.
        val calls = linkedMapOf(
            b.boldImage to "setBold();", b.italicImage to "setItalic();", b.underlineImage to "setUnderline();",
            b.strikeImage to "setStrikeThrough();", b.subscriptImage to "setSubscript();", b.superscriptImage to "setSuperscript();",
            b.bulletImage to "setBullets();", b.numberImage to "setNumbers();", b.indentImage to "setIndent();",
            b.outdentImage to "setOutdent();", b.alignLeftImage to "setJustifyLeft();",
            b.alignCenterImage to "setJustifyCenter();", b.alignRightImage to "setJustifyRight();"
        )
        // Every command is sent as a javascript: URL calling a function on the page's RE object.
        for ((view, call) in calls) assertEquals("javascript:RE.$call", run(view))
        b.headingImage.performClick()
        // Item 1 of the heading list is the second choice and sends setHeading('2'), so the item
        // index is one below the heading level.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        idle()
        assertEquals("javascript:RE.setHeading('2');", editor.lastEvaluatedJavascript)
        b.textColorImage.performClick()
        // The text colour view only opens the palette; no command is sent until a swatch is
        // tapped.
        assertEquals(View.VISIBLE, b.colorpallet.visibility)
        assertEquals("javascript:RE.setTextColor('#FF0000');", run(b.paletteRed))
        b.highlightImage.performClick()
        // After the highlight view the same palette sends a background colour instead, so the
        // palette follows whichever view opened it last.
        assertEquals("javascript:RE.setTextBackgroundColor('#0000FF');", run(b.paletteBlue))
    }

    @Test
    fun savingANewNoteStoresItAndTheListShowsIt() {
        val detail = newNoteEditor()
        saveAs(detail, "Plans", "<i>go</i>")
        // R.string.succ is the toast shown after a successful save.
        assertEquals(detail.getString(R.string.succ), ShadowToast.getTextOfLatestToast())
        assertTrue(detail.isFinishing)
        // take(2) leaves out the date, which is written at save time and unknown to the test.
        assertEquals(listOf("Plans", "<i>go</i>"), rows().single().take(2))
        // A freshly opened list reads the new row.
        assertTrue(Screens.texts(openList().get()).contains("Plans"))
    }

    @Test
    fun aTitleAlreadyStoredGetsANumberSuffix() {
        store("Plans", "<b>milk</b>", "2024-01-02 : 10:00")
        saveAs(newNoteEditor(), "Plans", "<i>go</i>")
        val titles = rows().map { it[0] }
        assertEquals("Plans", titles[0])
        // The new title is the stored one plus a hyphen and a number from 1 to 9999 with no
        // leading zero, e.g. Plans-7; the regex does not fix which number is chosen.
        assertTrue(titles[1], titles[1].matches(Regex("Plans-[1-9][0-9]{0,3}")))
    }

    @Test
    fun savingAStoredNoteRewritesItsRow() {
        store("Shopping", "<b>milk</b>", "2000-01-02 : 10:00")
        store("Plans", "<i>go</i>", "2000-01-03 : 11:00")
        val list = openList()
        card(list.get(), 0).itemSaved.performClick()
        // Pausing the list before the editor opens mirrors it being covered, so the later resume
        // makes it reload.
        list.pause()
        val detail = openEditor(shadowOf(list.get()).nextStartedActivity)
        saveAs(detail, "Groceries", "<b>bread</b>")
        assertTrue(detail.isFinishing)
        // The rewritten row is still first, so saving a stored note updates its row in place
        // instead of adding another.
        val (title, html, date) = rows()[0]
        assertEquals(listOf("Groceries", "<b>bread</b>"), listOf(title, html))
        // The new date follows the list's format, a four-digit year with month and day after
        // hyphens, a spaced colon, then hours and minutes, and it must not start with the seeded
        // year.
        assertTrue(date, date.matches(Regex("\\d{4}-\\d\\d-\\d\\d : \\d\\d:\\d\\d")) && !date.startsWith("2000"))
        // The other row keeps its title, body and date.
        assertEquals(listOf("Plans", "<i>go</i>", "2000-01-03 : 11:00"), rows()[1])
        list.resume()
        idle()
        val texts = Screens.texts(list.get())
        // After the resume the card shows the new title and the old one is gone.
        assertTrue(texts.contains("Groceries") && !texts.contains("Shopping"))
    }

    @Test
    fun shareOffersTheCopyOfTheNotesHtml() {
        val detail = newNoteEditor()
        detail.binding.textEditor.html = "<b>milk</b>"
        detail.binding.shareImage.performClick()
        // Item 0 of the share list copies the note.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        idle()
        // The clipboard holds the raw HTML with its tags, not rendered text.
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("<b>milk</b>", clip.getItemAt(0).text.toString())
        // The copytext confirmation appears in the editor's window, found by the view walk, not as
        // a toast.
        assertTrue(Screens.shows(detail, R.string.copytext))
    }

    @Test
    fun backTwiceWithinThreeSecondsClosesTheEditor() {
        val detail = newNoteEditor()
        detail.binding.backImage.performClick()
        // The first press only shows the exit toast and keeps the editor open.
        assertEquals(detail.getString(R.string.exit), ShadowToast.getTextOfLatestToast())
        assertFalse(detail.isFinishing)
        // After 3 s the first press is forgotten.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        detail.binding.backImage.performClick()
        // This press counts as a first press again, so the editor stays open.
        assertFalse(detail.isFinishing)
        detail.binding.backImage.performClick()
        // A second press inside the window finishes the editor.
        assertTrue(detail.isFinishing)
    }
}

/*
 * Shows a stored note for editing in a rich text editor. onCreate applies the stored theme, binds
 * this activity to the layout, and fills the title, time label and HTML body from the launching
 * intent. Each formatting method first hides the color palette and then runs one editor command.
 * The two palette-opening methods set paletteMode, which applyPaletteColor reads to decide whether
 * a color goes to the text or to its background. Leaving the screen takes two back presses within
 * three seconds, and makeUniqueTitle checks the database for an existing note with the same title.
 */
package com.ia.helper

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.listeners.HeadingChoiceListener
import app.listeners.LanguagePrefs
import app.listeners.LocaleContextWrapper
import app.ui.binding.SaveDetailBinding
import app.database.AppDatabaseHelper
import app.binding.core.ScopedBinding
import app.common.di.modules.AppModule
import app.ui.AdsActivity
import app.ui.HelperActivity
import app.ui.MessageHelper
import com.ia.helper.models.SaveItem
import com.ia.helper.utilities.App
import jp.wasabeef.richeditor.RichEditor
import java.util.NoSuchElementException
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * These are the values paletteMode takes; its starting value of 5 matches neither, so
 * applyPaletteColor does nothing until a palette has been opened.
 */
const val colorPickerBackground: Int = 0
const val colorPickerText: Int = 1
class SaveDetail : AppCompatActivity() {
    var themeId: Int = 0
    var lightTheme: Boolean = false
    lateinit var funcs: HelperActivity
    lateinit var adsHandler: AdsActivity
    lateinit var messages: MessageHelper
    lateinit var myPreference: LanguagePrefs
    /**
     * Set by the first back press and cleared again 3000 ms later by a delayed task in
     * onBackPressed.
     */
    var backPressedOnce = false
    // Which palette target is active; neither until a palette is opened
    var paletteMode: Int = 5
    lateinit var binding: SaveDetailBinding
    lateinit var loadDialog: AlertDialog
    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is read and applied before super.onCreate and setContentView so the inflated
        // views pick it up.
        val component = (application as App).appComponent as ScopedBinding
        lightTheme = component.store.isLightTheme
        funcs = AppModule.provideFuncs(component.store)
        adsHandler = AppModule.provideAdsHandler(component.store)
        messages = AppModule.provideMessages(component.store)
        themeId = component.store.themeStyle
        setTheme(themeId)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_save_detail)
        // Gives layout expressions access to this activity and its formatting methods.
        binding.saveDetail = this
        loadDialog = funcs.createLoadingDialog(this)
        loadDialog.show()
        // The loading dialog closes after a fixed 1500 ms, whether or not anything has finished
        // loading.
        Handler().postDelayed({
            loadDialog.dismiss()
        }, 1500)
        // The extra keys differ in case ("title", "TEXT", "TIME"); a missing extra comes back as
        // null.
        val title = intent.getStringExtra("title")
        val text = intent.getStringExtra("TEXT")
        val time = intent.getStringExtra("TIME")
        binding.detailText = time
        binding.titleInput.setText(title)
        binding.textEditor.html = text
        binding.textEditor.setEditorFontSize(20)
        // Picks a font color that contrasts with the light or dark theme chosen above.
        if (lightTheme) {
            binding.textEditor.setEditorFontColor(Color.BLACK)
        } else {
            binding.textEditor.setEditorFontColor(Color.WHITE)
        }
        binding.textEditor.setPadding(15, 10, 15, 10)
        adsHandler.initInterstitial(this)
        adsHandler.initRewarded(this)
    }

    /**
     * Acts only while the palette is visible, so the slide-out animation never plays on an already
     * hidden view.
     */
    fun hideColorPalette() {
        if (binding.colorpallet.isShown) {
            binding.colorpallet.visibility = View.GONE
            binding.colorpallet.startAnimation(AnimationUtils.loadAnimation(applicationContext, R.anim.slide_right))
        }
    }

    fun showTextColorPalette() {
        binding.colorpallet.visibility = View.VISIBLE
        paletteMode = colorPickerText
    }

    fun setBold() {
        hideColorPalette()
        binding.textEditor.setBold()
    }

    fun setIndent() {
        hideColorPalette()
        binding.textEditor.setIndent()
    }

    fun setBullets() {
        hideColorPalette()
        binding.textEditor.setBullets()
    }

    fun setItalic() {
        hideColorPalette()
        binding.textEditor.setItalic()
    }

    fun setNumbers() {
        hideColorPalette()
        binding.textEditor.setNumbers()
    }

    fun setOutdent() {
        hideColorPalette()
        binding.textEditor.setOutdent()
    }

    fun setJustifyCenter() {
        hideColorPalette()
        binding.textEditor.setAlignCenter()
    }

    fun setJustifyLeft() {
        hideColorPalette()
        binding.textEditor.setAlignLeft()
    }

    fun setJustifyRight() {
        hideColorPalette()
        binding.textEditor.setAlignRight()
    }

    fun setUnderline() {
        hideColorPalette()
        binding.textEditor.setUnderline()
    }

    fun setSuperscript() {
        hideColorPalette()
        binding.textEditor.setSuperscript()
    }

    fun setSubscript() {
        hideColorPalette()
        binding.textEditor.setSubscript()
    }

    fun setStrikeThrough() {
        hideColorPalette()
        binding.textEditor.setStrikeThrough()
    }

    /**
     * Routes the color by the mode set when the palette was opened. For example, after
     * showBackgroundPalette the mode is 0, so setTextBackgroundColor runs. With the starting value
     * 5, neither branch matches.
     */
    fun applyPaletteColor(richEditor: RichEditor, color: Int) {
        when (paletteMode) {
            colorPickerText -> {
                richEditor.setTextColor(color)
            }
            colorPickerBackground -> {
                richEditor.setTextBackgroundColor(color)
            }
        }
    }

    /**
     * Offers four choices built from the same string resource followed by 1 to 4; the tapped index
     * goes to HeadingChoiceListener.
     */
    fun showHeadingDialog() {
        hideColorPalette()
        var items = arrayOf<CharSequence>(resources.getString(R.string.he) + " " + 1, resources.getString(R.string.he) + " " + 2, resources.getString(R.string.he) + " " + 3, resources.getString(R.string.he) + " " + 4)
        var builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setTitle(resources.getString(R.string.edit6))
        builder.setItems(items, HeadingChoiceListener(this))
        builder.create().show()
    }

    override fun attachBaseContext(newBase: Context?) {
        // The language preference is read from the incoming context before super is called, so the
        // wrapped context already carries that language; a null newBase throws here.
        myPreference = LanguagePrefs(newBase!!)
        super.attachBaseContext(LocaleContextWrapper.wrapWithLanguage(newBase, myPreference.language))
    }

    /**
     * The first press only shows a toast and sets the flag. A second press within 3000 ms goes
     * back, finishes the activity and fades out.
     */
    override fun onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed()
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            return
        }
        backPressedOnce = true
        Toast.makeText(applicationContext, getString(R.string.exit), Toast.LENGTH_LONG).show()
        Handler().postDelayed(Runnable { backPressedOnce = false }, 3000)
    }

    fun showBackgroundPalette() {
        binding.colorpallet.visibility = View.VISIBLE
        paletteMode = colorPickerBackground
    }

    companion object {
        // Appends a random suffix when a note with the same title is already stored
        @JvmStatic
        fun makeUniqueTitle(detail: SaveDetail, addNote: SaveItem): String? {
            // The suffix is drawn from 1 to 9999 inclusive; an IllegalArgumentException from the
            // draw is rethrown as NoSuchElementException.
            var randomValue = try {
                Random.nextInt(1..9999)
            } catch (e: IllegalArgumentException) {
                throw NoSuchElementException(e.message)
            }
            // Counts stored rows whose titile column equals the new title, then closes the cursor
            // and the helper before building the result.
            var database = AppDatabaseHelper(detail.applicationContext)
            var select = "SELECT titile FROM Strings WHERE titile=?"
            var db = database.readableDatabase
            var cursor = db!!.rawQuery(select, arrayOf(addNote.title))
            var size = cursor.count
            cursor.close()
            database.close()
            var orderedTitle: String?
            if (size > 0) {
                orderedTitle = addNote.title + '-' + randomValue
            } else {
                orderedTitle = addNote.title
            }

            return orderedTitle
        }
    }
}

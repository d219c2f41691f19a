/*
 * Hosts a single editable text field and offers actions on it: copying, sharing, counting
 * characters or words, tallying each character, reading it aloud with TextToSpeech, and prepending
 * recognized speech. The helpers, theme and ads handler are injected in onCreate, so every action
 * depends on that injection having run first. The language from LanguagePrefs is read in
 * attachBaseContext to wrap the context's locale, and the same preference object later picks the
 * speech engine's locale in onInit. The TextToSpeech engine is created in onCreate, used by the
 * speech menu, and shut down in onDestroy. Recognized speech comes back through onActivityResult
 * under speechRequestCode.
 */
package com.ia.helper

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.listeners.LanguagePrefs
import app.listeners.LocaleContextWrapper
import app.listeners.SpeechMenuCallback
import app.ui.binding.TextEditorBinding
import com.ia.helper.utilities.App
import app.ui.AdsActivity
import app.ui.HelperActivity
import app.ui.MessageHelper
import app.ui.SwipeTouchListener
import com.nabinbhandari.android.permissions.Permissions
import java.util.Locale
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Implements OnInitListener so the TextToSpeech engine built in onCreate reports its startup
 * status back to onInit.
 */
class TextEditor : AppCompatActivity(), TextToSpeech.OnInitListener {

    @Inject
    lateinit var funcs: HelperActivity
    @Inject
    lateinit var adsHandler: AdsActivity
    @Inject
    lateinit var messages: MessageHelper
    private lateinit var speechResults: ArrayList<String>
    private lateinit var myPreference: LanguagePrefs
    var replaceCount: Int = 0
    /**
     * Counts copies made during this activity instance; it decides when copyText shows an
     * interstitial.
     */
    private var copyCount = 0
    private var tts: TextToSpeech? = null
    lateinit var binding: TextEditorBinding
    private var resultText = ""
    /**
     * Request code that onActivityResult matches before it treats the returned intent as speech
     * recognition results.
     */
    val speechRequestCode = 1002
    /**
     * Injected theme resource, applied in onCreate before super.onCreate so the layout is inflated
     * with it.
     */
    @JvmField
    @Inject
    var theme: Int = 0
    /**
     * Runs before onCreate, so myPreference is ready by the time onInit reads the language.
     */
    override fun attachBaseContext(newBase: Context?) {
        myPreference = LanguagePrefs(newBase!!)
        super.attachBaseContext(LocaleContextWrapper.wrapWithLanguage(newBase, myPreference.language))
    }

    /** Copy the text to the clipboard */
    fun copyText() {
        funcs.copyToClipboard(
            applicationContext,
            binding.editTextTextPersonName4.text.toString()
        )
        // The count rises before the check, so the first copy shows no ad and every copy from the
        // second on shows one.
        copyCount++
        if (copyCount > 1) {
            adsHandler.showInterstitial(this)
        }
        messages.showSuccessSnackbar(this, resources.getString(R.string.copytext))
    }

    /** Show text statistics options */
    fun showTextOptions() {
        // The text is not trimmed here, so whitespace-only text passes this check.
        if (binding.editTextTextPersonName4.text.toString().isEmpty()) {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            funcs.shakeEditTextError(applicationContext, binding.editTextTextPersonName4, vibrator)
            messages.showInfoSnackbar(this, resources.getString(R.string.notext))
        } else {
            val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
            builder.setTitle(resources.getString(R.string.edit6))
            val options: Array<String> = arrayOf(
                resources.getString(R.string.edit8),
                resources.getString(R.string.edit7),
                resources.getString(R.string.edit9)
            )
            builder.setItems(
                options
            ) { _, which ->
                when (which) {
                    // Counts String length, which includes spaces and line breaks; "hi you" gives
                    // 6.
                    0 -> showResult(
                        resources.getString(R.string.edit10) + " " + binding.editTextTextPersonName4.text.toString().length
                                + " " + resources.getString(R.string.edit11)
                    )
                    1 -> {
                        // Trims the ends, then splits on every run of whitespace; "a  b c" has two
                        // matches and yields ["a","b","c"], a count of 3. Whitespace-only text
                        // trims to an empty string, which finds no match and counts as 1.
                        val trim = binding.editTextTextPersonName4.text.toString().trim()
                        val result: List<String?>
                        val pattern = Pattern.compile("\\s+")
                        val matcher = pattern.matcher(trim)
                        result = if (matcher.find()) {
                            val list: MutableList<String> = ArrayList()
                            var start = 0
                            do {
                                list.add(trim.subSequence(start, matcher.start()).toString())
                                start = matcher.end()
                            } while (matcher.find())
                            // Adds the piece after the last whitespace run, which the loop itself
                            // never adds.
                            list.add(trim.subSequence(start, trim.length).toString())
                            list
                        } else {
                            listOf(trim)
                        }
                        showResult(
                            resources.getString(R.string.edit10) + " " + result.size + " " + resources.getString(
                                R.string.edit12
                            )
                        )
                    }
                    // Map.getOrDefault needs API 24 on Android, so older versions get an error
                    // snackbar instead of the tally.
                    2 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        val text = binding.editTextTextPersonName4.text.toString()
                        // LinkedHashMap keeps characters in first-seen order, so "aba" is shown as
                        // {a=2, b=1} through the map's toString.
                        val result = LinkedHashMap<Char, Int>()
                        for (c in text) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                result[c] = result.getOrDefault(c, 0) + 1
                            }
                        }
                        showResult(
                            resources.getString(R.string.edit10) + " \n " + result
                        )
                    } else {
                        messages.showErrorSnackbar(this, resources.getString(R.string.error))
                    }
                }
            }
            val dialog = builder.create()
            dialog.show()

        }
    }

    /** Show speech text options */
    fun showSpeechMenu() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        builder.setTitle(resources.getString(R.string.edit6))
        val options: Array<String> = arrayOf(
            resources.getString(R.string.tts),
            resources.getString(R.string.stt)
        )
        builder.setItems(
            options
        ) { _, which ->
            when (which) {
                0 -> {
                    if (binding.editTextTextPersonName4.text.isNotEmpty()) {
                        // QUEUE_FLUSH drops anything still queued or being spoken, so each request
                        // replaces the previous one.
                        tts!!.speak(
                            binding.editTextTextPersonName4.text.toString(),
                            TextToSpeech.QUEUE_FLUSH,
                            null,
                            null
                        )
                    } else {
                        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                        funcs.shakeEditTextError(
                            applicationContext,
                            binding.editTextTextPersonName4,
                            vibrator
                        )
                        messages.showInfoSnackbar(this, resources.getString(R.string.notext))
                    }
                }
                1 -> {
                    // Goes through the permissions library for RECORD_AUDIO; what happens after
                    // the check is left to SpeechMenuCallback.
                    Permissions.check(
                        this.applicationContext,
                        Manifest.permission.RECORD_AUDIO,
                        null,
                        SpeechMenuCallback(this)
                    )
                }

            }
        }
        val dialog = builder.create()
        dialog.show()

    }

    /** Share the current text */
    fun shareText() {
        val textShare = binding.editTextTextPersonName4.text.toString()
        if (textShare.isNotEmpty()) {
            funcs.shareText(this, textShare)
        } else {
            val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            funcs.shakeEditTextError(applicationContext, binding.editTextTextPersonName4, vibrator)
            messages.showInfoSnackbar(this, resources.getString(R.string.noshare))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on this screen's speech request when it was accepted and returned data.
        if (requestCode == speechRequestCode && resultCode == RESULT_OK && data != null) {
            val result = data
                .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            speechResults = ArrayList()
            // Only the first candidate in the results list is kept.
            speechResults.add(result!![0])
            for (s in speechResults) {
                // resultText holds only the newest result, with a trailing tab, since the editor
                // text already holds the earlier ones.
                resultText = s + "\t"
            }
            // The new speech is prepended: existing "world" plus spoken "hello" gives
            // "hello\tworld".
            val text = resultText + binding.editTextTextPersonName4.text.toString()
            binding.editTextTextPersonName4.startAnimation(
                AnimationUtils.loadAnimation(
                    applicationContext, R.anim.bounce
                )
            )
            binding.editTextTextPersonName4.setText(text)
        }
    }

    /** Close the screen with a slide animation */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        // Finishes explicitly, and overridePendingTransition then sets the exit slide; a right
        // swipe also takes this path.
        finish()
        overridePendingTransition(R.anim.slied_left, R.anim.slide_right)
    }

    companion object {
        const val ZERO = 0
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as App).appComponent.inject(this)
        // The theme field holds its injected value only because injection ran on the line before.
        setTheme(theme)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_text_editor)
        // Exposes this activity to the layout's binding variable, which lets the layout reach the
        // public actions.
        binding.setTextEditor(this)
        // Prepares the interstitial that copyText may show later.
        adsHandler.initInterstitial(this)
        // Engine startup is asynchronous and ends in onInit, where the locale is set.
        tts = TextToSpeech(applicationContext, this)
        //Swipe right to go back
        binding.scrollView.setOnTouchListener(object : SwipeTouchListener(applicationContext) {
            // Only a right swipe does anything beyond printing; it reuses the back-press exit.
            override fun onSwipeRight() {
                print("right")
                onBackPressed()
            }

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

    public override fun onDestroy() {
        //Stop tts when the activity is destroyed
        if (tts != null) {
            // Stops any speech in progress, then releases the engine for this activity.
            tts!!.stop()
            tts!!.shutdown()
        }
        Runtime.getRuntime().gc()
        super.onDestroy()
    }


    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // Maps the saved language code to a speech locale, and any other code falls back to US
            // English; setLanguage returns a status code that is checked below.
            val result: Int = when (myPreference.language) {
                "de" -> {
                    tts!!.setLanguage(Locale.GERMAN)
                }
                "fr" -> {
                    tts!!.setLanguage(Locale.FRANCE)
                }
                "zh" -> {
                    tts!!.setLanguage(Locale.CHINESE)
                }
                else -> {
                    tts!!.setLanguage(Locale.US)
                }
            }
            // An unusable locale only shows an error; the engine stays assigned and the speak
            // option remains in the menu.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                messages.showErrorSnackbar(this, resources.getString(R.string.error))
            }
        }

    }

    /** Show a result text in a dialog */
    private fun showResult(outputText: String?) {
        // Builds the result dialog from an inflated custom layout instead of the themed item list
        // the menus use.
        val dialog = androidx.appcompat.app.AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.showresult, findViewById(R.id.result_layout))
        dialog.setView(view)
        val resultDialog = dialog.create()

        val button = view.findViewById<Button>(R.id.button2R)
        val textStatus = view.findViewById<TextView>(R.id.textView13R)
        textStatus.text = outputText
        textStatus.startAnimation(
            AnimationUtils.loadAnimation(
                applicationContext, R.anim.bounce
            )
        )
        // The listener gets the dialog created above, so the layout's button can close it.
        button.setOnClickListener(DismissListener(resultDialog))
        if (resultDialog.window != null) {
            // A transparent window background lets only the inflated layout's own background show.
            resultDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        resultDialog.show()

    }

    /**
     * Holds the dialog it closes, which is why it is built only after create() has produced that
     * dialog.
     */
    internal class DismissListener(private val dialog: androidx.appcompat.app.AlertDialog) :
        View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }
}

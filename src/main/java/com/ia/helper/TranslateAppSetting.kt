/*
 * Shows a language picker: a vertical list of eight localized language labels, each paired by
 * position with a flag icon, where tapping a row hands off to LanguageSelectListener.
 * attachBaseContext runs before onCreate and wraps the base context in the language saved in
 * LanguagePrefs, so every getString call, including those in arrayListOfLanguages, returns text in
 * that language. onCreate applies the stored theme before super.onCreate, binds the layout,
 * creates the loading dialog and installs a swipe listener on the list. A right swipe opens
 * MainActivity only once the "Introa" preference is true. onDestroy dismisses the dialog and
 * detaches the adapter.
 */
package com.ia.helper

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.LanguagePrefs
import app.listeners.LanguageSelectListener
import app.ui.binding.FlagItemBinding
import app.ui.binding.TranslateAppSettingBinding
import app.ui.HelperActivity
import app.ui.SwipeTouchListener
import app.listeners.LocaleContextWrapper.Companion.wrapWithLanguage
import com.ia.helper.utilities.App
import app.common.di.modules.AppModule

class TranslateAppSetting : AppCompatActivity()  {
    lateinit var funcs: HelperActivity
    var themeRes = 0

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        val component = (application as App)
            .appComponent
        // funcs has to be assigned here because loadingDialog is built from it a few lines below.
        funcs= AppModule.provideFuncs(component.store)
        themeRes = component.store.themeStyle
        // The theme is set before super.onCreate and setContentView so the inflated views pick up
        // the stored style rather than the manifest theme.
        setTheme(themeRes)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_translate_app_setting)
        // Exposes this activity to the layout as its translateSetting binding variable, so layout
        // expressions can reach its public members.
        binding.translateSetting = this
        loadingDialog = funcs.createLoadingDialog(this)


        // The "Introa" flag shows or hides backImage here, and it also decides whether swiping
        // right navigates.
        val pref = this@TranslateAppSetting.applicationContext.getSharedPreferences("Introa", Context.MODE_PRIVATE)

        val introShown = pref.getBoolean("Introa", false)

        if (introShown) {
            binding.backImage.visibility=View.VISIBLE
        }
        else{
            binding.backImage.visibility=View.GONE
        }
        binding.languageList.setLayoutManager(
            LinearLayoutManager(
                applicationContext
            )
        )
        binding.languageList.adapter =
            LanguageAdapter(applicationContext, arrayListOfLanguages())

        // The listener is attached to the list itself, and only onSwipeRight acts; the other three
        // callbacks just print.
        binding.languageList.setOnTouchListener(object : SwipeTouchListener(applicationContext) {
            override fun onSwipeRight() {
                System.out.print("right")
                // The preference is read again at swipe time instead of reusing introShown, so a
                // value written after onCreate still counts.
                if (this@TranslateAppSetting.applicationContext.getSharedPreferences("Introa", Context.MODE_PRIVATE).getBoolean("Introa", false)) {
                    startActivity(Intent(this@TranslateAppSetting, MainActivity::class.java))
                    // finishAffinity finishes this activity and the ones below it with the same
                    // affinity, so pressing back in MainActivity does not return to this picker.
                    finishAffinity()
                    // Called right after startActivity so the slide animations replace the default
                    // transition.
                    overridePendingTransition(R.anim.slied_left,R.anim.slide_right)
                }
            }

            override fun onSwipeLeft() {
                System.out.print("left")
            }

            override fun onSwipeUp() {
                System.out.print("top")
            }

            override fun onSwipeDown() {
                System.out.print("bottom")
            }
        })
    }

    lateinit var loadingDialog: AlertDialog
    private lateinit var binding: TranslateAppSettingBinding

    /**
     * The adapter is an inner class so it can read flagIcons from the activity. It passes itself
     * to each row's LanguageSelectListener, and its setting field leads back to the enclosing
     * activity.
     */
    inner class LanguageAdapter(val context: Context, private var languages: ArrayList<String>): RecyclerView.Adapter<LanguageAdapter.ViewHolder>(){

        val setting: TranslateAppSetting = this@TranslateAppSetting

        override fun getItemCount(): Int {
            return languages.size
        }

        /**
         * The last argument, false, inflates language_item without attaching it, because
         * RecyclerView attaches the row itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater= LayoutInflater.from(parent.context)
            val binding: FlagItemBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.language_item, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val language=this.languages[position]
            holder.binding.setText(language)
            // Icons are matched to languages by index alone, so a ninth language without a ninth
            // icon throws IndexOutOfBoundsException.
            holder.binding.flags.setImageResource(flagIcons[position])
            // A new listener is made on every bind because rows are recycled, so the captured
            // holder and label must match the current position.
            holder.binding.rootLayout.setOnClickListener(LanguageSelectListener(this, holder, language))
        }

        inner class ViewHolder(val binding: FlagItemBinding): RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Each call creates a new list, stores it in languageLabels and returns that same instance.
     * The order must stay aligned with flagIcons: the label at index 0 gets flagIcons[0], index 7
     * gets flagIcons[7].
     */
    fun arrayListOfLanguages():ArrayList<String>{
        languageLabels= ArrayList()
        languageLabels.clear()
        languageLabels.add(getString(R.string.lana))
        languageLabels.add(getString(R.string.lanb))
        languageLabels.add(getString(R.string.lanc))
        languageLabels.add(getString(R.string.land))
        languageLabels.add(getString(R.string.lane))
        languageLabels.add(getString(R.string.lanf))
        languageLabels.add(getString(R.string.lang))
        languageLabels.add(getString(R.string.lanh))
        return languageLabels
    }

    private lateinit var languageLabels: ArrayList<String>
    lateinit var preference: LanguagePrefs
    /**
     * Order matters: position n in the language list is drawn with the icon at index n.
     */
    val flagIcons= listOf(
        R.drawable.ic_us,
        R.drawable.ic_cz,
        R.drawable.ic_de,
        R.drawable.ic_fr,
        R.drawable.ic_es,
        R.drawable.ic_ru,
        R.drawable.ic_in,
        R.drawable.ic_cn
    )

    override fun attachBaseContext(newBase: Context?) {
        // The !! assumes the framework passes a non-null context. preference is assigned here,
        // before onCreate, so it is ready for the rest of the lifecycle.
        preference= LanguagePrefs(newBase!!)
        super.attachBaseContext(wrapWithLanguage(newBase, preference.language))
    }

    override fun onDestroy() {
        super.onDestroy()
        // loadingDialog is only set in onCreate, so this check relies on onCreate having
        // completed.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        // Clearing the adapter detaches it from the RecyclerView when the activity is destroyed.
        binding.languageList.setAdapter(null)
    }
}

/*
 * Hosts a list screen whose RecyclerView turns a right swipe into a back navigation with a slide
 * animation. onCreate takes the helper objects (funcs, adsHandler, messages) and the theme from
 * the app component, applies the theme before inflating the layout, and gives the activity itself
 * to the layout through the binding variable. It then prepares an interstitial ad and installs the
 * swipe listener. LoopAdapter binds each string of its list to one loop_item row. onDestroy
 * detaches the adapter.
 */
package com.ia.helper

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.di.modules.AppModule
import app.listeners.LanguagePrefs
import app.listeners.LocaleContextWrapper
import app.ui.binding.LoopActivityBinding
import app.ui.binding.TextItemBinding
import app.binding.core.ScopedBinding
import app.ui.AdsActivity
import app.ui.HelperActivity
import app.ui.MessageHelper
import app.ui.SwipeTouchListener
import com.ia.helper.utilities.App

class LoopActivity : AppCompatActivity() {

    private var themeId: Int = 0
    lateinit var funcs: HelperActivity
    lateinit var adsHandler: AdsActivity
    lateinit var messages: MessageHelper
    /**
     * This is lateinit, so reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listofloops: ArrayList<String>
    var label: String= ""

    lateinit var binding: LoopActivityBinding
    private lateinit var preference: LanguagePrefs

    /**
     * This runs before onCreate. The stored language is read here and the base context is wrapped
     * with it, so later resource lookups use that language.
     */
    override fun attachBaseContext(context: Context?) {
        this.preference = LanguagePrefs(context!!)
        val languageToLoad: String = preference.language
        super.attachBaseContext(LocaleContextWrapper.wrapWithLanguage(context, languageToLoad))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // The transition override comes straight after finish, so the custom slide replaces the
        // default exit animation.
        overridePendingTransition(R.anim.slied_left, R.anim.slide_right)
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loop)
        // The activity is exposed to the layout as a binding variable, so layout expressions can
        // reach its members.
        binding.loopActivity = this
        adsHandler.initInterstitial(this)

        // Swiping right leaves the screen
        binding.looprecyclerview.setOnTouchListener(object : SwipeTouchListener(applicationContext) {
            // This calls the same onBackPressed as the hardware back key, so it gets the same
            // finish and slide animation. The other three directions only print to standard
            // output.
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

    inner class LoopAdapter(context: Context, var loopItems: ArrayList<String>) :
        RecyclerView.Adapter<LoopAdapter.LoopViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoopViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding: TextItemBinding = DataBindingUtil.inflate(inflater, R.layout.loop_item, parent, false)
            return LoopViewHolder(binding)
        }

        /**
         * Each row shows the string at its position, so row n shows loopItems[n].
         */
        override fun onBindViewHolder(holder: LoopViewHolder, position: Int) {
            holder.binding.setText(loopItems[position])
        }

        /**
         * The list is read directly, so the row count is the list's current size.
         */
        override fun getItemCount(): Int {
            return loopItems.size
        }

        inner class LoopViewHolder(val binding: TextItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapter drops the RecyclerView's link to the adapter and its inner-class
        // reference back to this activity.
        binding.looprecyclerview.adapter = null
    }

}

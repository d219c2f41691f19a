/*
 * Runs a five-page intro walkthrough in a horizontal ViewPager2 with a page indicator. onCreate
 * reads the theme from the app component's store and applies it before the layout is built,
 * switches the window to fullscreen, and shows a loading dialog that closes after 1500 ms. It then
 * fills three parallel lists (animation file names, message strings and title strings), combines
 * them by index into MessageCard items, and gives those items to the inner adapter. The adapter
 * binds one card per page and shows the textView28 button only on the last page. onDestroy closes
 * the dialog and detaches the adapter.
 */
package com.ia.helper

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.di.modules.AppModule
import app.listeners.IntroSkipClickListener
import app.listeners.LanguagePrefs
import app.listeners.LocaleContextWrapper
import app.ui.binding.IndicatorIntroBinding
import app.ui.binding.LottieItemBinding
import app.model2.MessageCard
import app.ui.HelperActivity
import com.ia.helper.utilities.App

class IntroduceApp : AppCompatActivity() {

    @JvmField
    var themeId = 0
    @JvmField
    var images = ArrayList<String>()
    @JvmField
    var messages = ArrayList<String>()
    @JvmField
    var titles = ArrayList<String>()
    @JvmField
    var introduceItems = ArrayList<MessageCard>()
    lateinit var binding: IndicatorIntroBinding
    lateinit var funcs: HelperActivity
    lateinit var preference: LanguagePrefs
    lateinit var loadingDialog: AlertDialog

    /**
     * attachBaseContext runs before onCreate, so preference is assigned here and is ready later; a
     * null newBase throws at the !! check.
     */
    override fun attachBaseContext(newBase: Context?) {
        preference = LanguagePrefs(newBase!!)
        super.attachBaseContext(LocaleContextWrapper.wrapWithLanguage(newBase, preference.language))
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val appComponent = (application as App).appComponent
        funcs = AppModule.provideFuncs(appComponent.store)
        themeId = appComponent.store.themeStyle
        // The stored theme is applied before super.onCreate and setContentView, so the inflated
        // layout uses it.
        setTheme(themeId)
        super.onCreate(savedInstanceState)

        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_introduce_app)

        loadingDialog = funcs.createLoadingDialog(this)
        loadingDialog.show()

        // The no-argument Handler posts to the current thread's looper, here the main thread, so
        // the dialog is dismissed on the UI thread about 1.5 s after it appears.
        Handler().postDelayed({
            loadingDialog.dismiss()
        }, 1500L)

        binding.introduceViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        images = ArrayList()
        images.clear()
        messages = ArrayList()
        messages.clear()
        titles = ArrayList()
        titles.clear()
        introduceItems = ArrayList()
        introduceItems.clear()

        // The three lists are read together by index, so entry i of each list belongs to page i,
        // and the order of the add calls is the page order.
        images.add("friend.json")
        images.add("bussinesT.json")
        images.add("qr.json")
        images.add("swipetoside.json")
        images.add("happywoman.json")
        messages.add(getString(R.string.IOne))
        messages.add(getString(R.string.ITwo))
        messages.add(getString(R.string.IThree))
        messages.add(getString(R.string.IFive))
        messages.add(getString(R.string.IFour))
        titles.add(getString(R.string.welcome))
        titles.add(getString(R.string.app_name))
        titles.add(getString(R.string.qrcode))
        titles.add(getString(R.string.Inamet))
        titles.add(getString(R.string.Iname))

        // 0..4 is inclusive, which gives five pages. Each list must hold at least five entries, or
        // indexing throws IndexOutOfBoundsException.
        for (i in 0..4) {
            introduceItems.add(MessageCard(titles[i], messages[i], images[i]))
        }

        val adapter = IntroduceAdapter(this@IntroduceApp.applicationContext, introduceItems)
        binding.introduceViewPager.adapter = adapter
        // The indicator is attached only after the pager already has its adapter with the five
        // items.
        binding.indicatorIntroduce.setViewPager(binding.introduceViewPager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This dismisses the dialog again in case the activity is destroyed before the 1500 ms
        // callback runs.
        loadingDialog.dismiss()
        binding.introduceViewPager.adapter = null
    }

    /**
     * Inner class, so each adapter instance keeps a reference to the enclosing activity, also
     * exposed as introduceApp.
     */
    inner class IntroduceAdapter(val context: Context, var introduceItems: ArrayList<MessageCard>) :
        RecyclerView.Adapter<IntroduceAdapter.IntroduceViewHolder>() {

        val introduceApp: IntroduceApp = this@IntroduceApp

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IntroduceViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            val binding: LottieItemBinding = DataBindingUtil.inflate(inflater, R.layout.introduce_item, parent, false)
            return IntroduceViewHolder(binding)
        }

        override fun onBindViewHolder(holder: IntroduceViewHolder, position: Int) {
            holder.binding.setLottieItem(introduceItems[position])
            // The button is only shown on the last page
            if (position == 4) {
                // Here this is the adapter, not the activity, so the listener is built from the
                // adapter.
                val listener = IntroSkipClickListener(this)
                holder.binding.textView28.visibility = View.VISIBLE
                holder.binding.textView28.setOnClickListener(listener)
            } else {
                // Holders are recycled, so the button must be hidden explicitly here. Otherwise a
                // holder reused from the last page would keep it visible.
                holder.binding.textView28.visibility = View.GONE
            }
        }

        override fun getItemCount(): Int {
            return introduceItems.size
        }

        inner class IntroduceViewHolder(val binding: LottieItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

}

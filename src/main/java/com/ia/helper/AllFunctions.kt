/*
 * Shows a two-column grid of eight menu cards, each with a label, an icon and a shared gradient
 * background. attachBaseContext runs before onCreate and wraps the context with the stored
 * language, so strings loaded later come from that wrapped context. onCreate applies the stored
 * theme, fills three parallel lists, pairs them by index into NamedColor items and hands these to
 * the inner GridAdapter. The adapter sizes each card from the screen width and attaches a
 * MenuItemClickListener with its position. A right swipe on the grid behaves like Back.
 */
package com.ia.helper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.LanguagePrefs
import app.listeners.LocaleContextWrapper
import app.listeners.MenuItemClickListener
import app.ui.binding.CardBinding
import app.ui.binding.FunctionsRecyclerBinding
import app.model2.NamedColor
import app.ui.SwipeTouchListener
import com.ia.helper.utilities.App

class AllFunctions : AppCompatActivity() {

    @JvmField var themeResId = 0
    private lateinit var labels: ArrayList<String>
    private lateinit var colorItems: ArrayList<GradientDrawable>
    private lateinit var imageItems: ArrayList<Int>
    private lateinit var functionsArray: ArrayList<NamedColor>
    private lateinit var binding: FunctionsRecyclerBinding
    private lateinit var preferences: LanguagePrefs
    override fun attachBaseContext(newBase: Context?) {
        // newBase is forced non-null here, and LanguagePrefs is built now because this runs before
        // onCreate, before any resources are loaded.
        preferences = LanguagePrefs(newBase!!)
        super.attachBaseContext(LocaleContextWrapper.wrapWithLanguage(newBase, preferences.language))
    }

    override fun onBackPressed() {
        // The right-swipe handler below also calls this method, so it closes the screen with the
        // same exit animation.
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.slied_left, R.anim.slide_right)

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // views use it.
        themeResId = (application as App).appComponent.store.themeStyle
        setTheme(themeResId)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_all_functions)
        binding.setFunctions(this)
        // Two columns; onBindViewHolder sizes each card from half the screen width to match.
        binding.gridRecyclerView.layoutManager = GridLayoutManager(applicationContext, 2)
        val recyclerView = binding.gridRecyclerView
        labels = ArrayList()
        labels.clear()


        imageItems = ArrayList();
        imageItems.clear();

        colorItems = ArrayList();
        colorItems.clear();


        val orientation = GradientDrawable.Orientation.TOP_BOTTOM
        val colors = intArrayOf(Color.parseColor("#EB3D3D"), Color.parseColor("#ECEFF6"))
        // A single GradientDrawable instance, running top to bottom from red to a near-white, is
        // shared by every card.
        val gd = GradientDrawable(orientation, colors)


        // labels, imageItems and colorItems are parallel lists: index i in each describes the same
        // card, so adding or reordering an entry needs the same change in all three.
        labels.add(getString(R.string.cc))
        labels.add(getString(R.string.UnitCa))
        labels.add(getString(R.string.edit4))
        labels.add(getString(R.string.create_qr_code))
        labels.add(getString(R.string.scan_qr_code))
        labels.add(getString(R.string.looper))
        labels.add(getString(R.string.saved))
        labels.add(getString(R.string.setting))

        imageItems.add(R.drawable.ic_baseline_attach_money_24)
        imageItems.add(R.drawable.ic_baseline_import_export_24)
        imageItems.add(R.drawable.ic_edittext)
        imageItems.add(R.drawable.ic_baseline_qr_code_24)
        imageItems.add(R.drawable.ic_baseline_qr_code_scanner_24)
        imageItems.add(R.drawable.ic_baseline_loop_24)
        imageItems.add(R.drawable.ic_baseline_save_24)
        imageItems.add(R.drawable.ic_baseline_settings_24)

        colorItems.add(gd)
        colorItems.add(gd)
        colorItems.add(gd)
        colorItems.add(gd)
        colorItems.add(gd)
        colorItems.add(gd)
        colorItems.add(gd)
        colorItems.add(gd)
        colorItems.add(gd)
        colorItems.add(gd)


        functionsArray = ArrayList()

        // Reads indices 0 to 7, one per card; if any list held fewer than eight entries this loop
        // would throw IndexOutOfBoundsException.
        for (i in 0..7) {
            val text = labels[i]
            val color = colorItems[i]
            val image = imageItems[i]
            functionsArray.add(NamedColor(text, color, image))
        }


        recyclerView.adapter = GridAdapter(this, functionsArray)

        // Only a right swipe has an effect, calling onBackPressed; the other directions just print
        // to standard output.
        binding.gridRecyclerView.setOnTouchListener(object : SwipeTouchListener(applicationContext) {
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

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is an inner class that holds this activity, so clearing it drops the
        // RecyclerView's reference to the activity.
        binding.gridRecyclerView.adapter = null
    }


    /**
     * Declared inner so it can reach the activity's windowManager when sizing cards.
     */
    inner class GridAdapter(
        val context: Context,
        private var functions: ArrayList<NamedColor>
    ) :
        RecyclerView.Adapter<GridAdapter.GridViewHolder>() {

        inner class GridViewHolder(val binding: CardBinding) :
            RecyclerView.ViewHolder(binding.root) {
        }

        override fun getItemCount() = functions.size


        override fun onBindViewHolder(holder: GridViewHolder, position: Int) {

            val item = functions[position]
            holder.binding.setItem(item)

            val displayMetrics =
                DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            // Each card is sized from half the screen width. For example, a 1080 px wide display
            // gives halfWidth 540, making each card 470 px tall and 450 px wide.
            val halfWidth: Int = displayMetrics.widthPixels / 2

            holder.binding.cardgrid.layoutParams.height = halfWidth - 70
            holder.binding.cardgrid.layoutParams.width = halfWidth - 90

            // A new listener is created on every bind and captures the position at bind time.
            holder.binding.cardgrid.setOnClickListener(MenuItemClickListener(this, holder, position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToParent is false because the RecyclerView adds the item view itself.
            val binding = DataBindingUtil.inflate<CardBinding>(
                inflater,
                R.layout.grid_item,
                parent, false
            )
            return GridViewHolder(binding)
        }

    }


}

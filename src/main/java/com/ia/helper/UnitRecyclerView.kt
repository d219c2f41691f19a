/*
 * Lists twenty-one unit labels in a vertical list of cards, and tapping a card hands the adapter
 * and that label to UnitItemClickListener. As on the language screen, attachBaseContext wraps the
 * base context in the language saved in LanguagePrefs before onCreate, so the labels resolve in
 * that language. onCreate also sets the stored theme before super.onCreate. A right swipe on the
 * list goes through onBackPressed, which finishes the activity with a slide animation. onDestroy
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.LanguagePrefs
import app.listeners.UnitItemClickListener
import app.ui.binding.TextCardBinding
import app.ui.binding.UnitsRecyclerBinding
import app.ui.SwipeTouchListener
import app.listeners.LocaleContextWrapper.Companion.wrapWithLanguage
import com.ia.helper.utilities.App

class UnitRecyclerView : AppCompatActivity()  {
    private lateinit var binding: UnitsRecyclerBinding
    var themeRes = 0
    var launched =false

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        val component = (application as App)
            .appComponent
        themeRes = component.store.themeStyle
        // setTheme must come before super.onCreate and setContentView, or the views are inflated
        // with the manifest theme.
        setTheme(themeRes)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_unit_recycler_view)
        // Binds this activity to the layout's units variable so layout expressions can reach it.
        binding.setUnits(this)


        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                applicationContext
            )
        )
        binding.recyclerView.adapter = UnitAdapter(applicationContext, arrayListOfUnits())

        binding.recyclerView.setOnTouchListener(object : SwipeTouchListener(applicationContext) {
            override fun onSwipeRight() {
                System.out.print("right")
                // Sending the right swipe through onBackPressed gives it the same exit path and
                // animation as the back key.
                onBackPressed()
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

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Applied after finish, so slied_left and slide_right animate this screen's exit.
        overridePendingTransition(R.anim.slied_left,R.anim.slide_right)
    }
    private lateinit var units: ArrayList<String>
    private lateinit var myPreference: LanguagePrefs

    /**
     * The activity field gives the click listener, which receives the adapter, a route back to
     * this screen.
     */
    inner class UnitAdapter(context: Context, private var units: ArrayList<String>): RecyclerView.Adapter<UnitAdapter.ViewHolder>(){

        val activity: UnitRecyclerView = this@UnitRecyclerView

        override fun getItemCount(): Int {
            return units.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater= LayoutInflater.from(parent.context)
            val binding: TextCardBinding =
                DataBindingUtil.inflate(layoutInflater, R.layout.unit_items, parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val unit=units[position]
            holder.binding.setText(unit)
            // A new listener per bind keeps the captured label in step with the recycled card's
            // current position.
            holder.binding.cardView.setOnClickListener(UnitItemClickListener(this, unit))
        }

        inner class ViewHolder(val binding: TextCardBinding): RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Display order is not resource-number order. Position 0 shows Unit6, position 6 shows Unit1,
     * and each of Unit1 to Unit21 appears exactly once, 21 entries in all.
     */
    fun arrayListOfUnits():ArrayList<String>{
        units= ArrayList()
        units.clear()
        units.add(getString(R.string.Unit6))
        units.add(getString(R.string.Unit7))
        units.add(getString(R.string.Unit2))
        units.add(getString(R.string.Unit8))
        units.add(getString(R.string.Unit5))
        units.add(getString(R.string.Unit3))
        units.add(getString(R.string.Unit1))
        units.add(getString(R.string.Unit4))
        units.add(getString(R.string.Unit11))
        units.add(getString(R.string.Unit13))
        units.add(getString(R.string.Unit12))
        units.add(getString(R.string.Unit19))
        units.add(getString(R.string.Unit9))
        units.add(getString(R.string.Unit10))
        units.add(getString(R.string.Unit14))
        units.add(getString(R.string.Unit15))
        units.add(getString(R.string.Unit16))
        units.add(getString(R.string.Unit17))
        units.add(getString(R.string.Unit18))
        units.add(getString(R.string.Unit20))
        units.add(getString(R.string.Unit21))

        return units
    }

    override fun attachBaseContext(newBase: Context?) {
        // myPreference is assigned before onCreate, and the !! assumes a non-null base context.
        myPreference= LanguagePrefs(newBase!!)
        super.attachBaseContext(wrapWithLanguage(newBase, myPreference.language))
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clearing the adapter detaches it from the RecyclerView when the activity is destroyed.
        binding.recyclerView.setAdapter(null)
    }
    override fun onPause() {
        super.onPause()
        // launched goes back to false on every pause.
        launched=false
    }
}

/*
 * Shows the records stored in the Strings table of AppDatabaseHelper in a RecyclerView, each row
 * wired to open and delete listeners. The saved language is applied in attachBaseContext and the
 * stored theme before super.onCreate, so both take effect before any view inflates. The list is
 * read again from the database in every onResume, so the rows on screen match the table when the
 * user returns. A right swipe on the list leaves through onBackPressed.
 */
package com.ia.helper

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.DeleteClickListener
import app.listeners.LanguagePrefs
import app.listeners.LocaleContextWrapper
import app.listeners.OpenDetailClickListener
import app.database.AppDatabaseHelper
import app.ui.binding.SaveItemBinding
import app.ui.binding.SaveListBinding
import app.binding.core.ScopedBinding
import app.ui.AdsActivity
import app.ui.SwipeTouchListener
import com.ia.helper.models.SaveItem
import com.ia.helper.utilities.App
import androidx.appcompat.app.AppCompatActivity
import app.common.di.modules.AppModule

class Save : AppCompatActivity(){

    private lateinit var myPreference: LanguagePrefs
    lateinit var adsHandler: AdsActivity
    var themeId : Int = 0
    /**
     * Runs before onCreate and wraps the context in the saved language so resources resolve in
     * that locale; newBase!! throws if the system passes null.
     */
    override fun attachBaseContext(newBase: Context?) {
        myPreference = LanguagePrefs(newBase!!)
        super.attachBaseContext(LocaleContextWrapper.wrapWithLanguage(newBase,myPreference.language))
    }


    lateinit var binding: SaveListBinding
    private lateinit var savedItems: ArrayList<SaveItem>

    /**
     * Inner class so rows can reach the activity through save; it keeps the list it is given
     * rather than a copy.
     */
    inner class ItemAdapter(val context: Context, var items: ArrayList<SaveItem>) :
        RecyclerView.Adapter<ItemAdapter.ItemViewHolder>() {

        val save: Save = this@Save

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding: SaveItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.save_items,
                parent,
                false
            )
            return ItemViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.binding.setSaveItem(item)
            // Each bind attaches fresh listeners that receive this adapter and the row's item, so
            // recycled views never keep a previous item.
            holder.binding.itemSaved.setOnClickListener(OpenDetailClickListener(this, item))
            holder.binding.imageView27.setOnClickListener(DeleteClickListener(this, item))
        }

        inner class ItemViewHolder(val binding: SaveItemBinding) : RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Replaces savedItems with a new list on each call, reads every row of Strings through a
     * readable database, closes the cursor and helper, and returns the filled list; an empty table
     * gives an empty list.
     */
    fun loadSavedItems(): ArrayList<SaveItem> {
        savedItems = ArrayList()
        savedItems.clear()

        val helper = AppDatabaseHelper(applicationContext)
        val db = helper.readableDatabase

        val getListOfSavedItems = ArrayList<SaveItem>()
        val cursor = db.rawQuery("Select * from Strings", null)

        // moveToFirst is false when the query has no rows, so the loop is skipped.
        if (cursor.moveToFirst()) {
            do {
                // Column names must match the table exactly as spelled; getColumnIndex returns -1
                // for an unknown name and getString then fails.
                val title = cursor.getString(cursor.getColumnIndex("titile"))
                val content = cursor.getString(cursor.getColumnIndex("time"))
                val time = cursor.getString(cursor.getColumnIndex("string"))
                getListOfSavedItems.add(SaveItem(title, content, time))

            } while (cursor.moveToNext())
        }
        cursor.close()
        helper.close()

        // Copies each record read above into savedItems as a new SaveItem.
        for (index in 0 until getListOfSavedItems.size) {
            val title = getListOfSavedItems[index].title
            val content = getListOfSavedItems[index].content
            val time = getListOfSavedItems[index].time
            savedItems.add(SaveItem(title, content, time))
        }
        return savedItems
    }

    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {

        val injector = (application as App).appComponent as ScopedBinding
        adsHandler = AppModule.provideAdsHandler(injector.store)
        themeId = injector.store.themeStyle
        // Setting the theme before super.onCreate makes it apply when the layout inflates.
        setTheme(themeId)

        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@Save, R.layout.activity_save)
        binding.setSave(this@Save)

        adsHandler.initInterstitial(this@Save)

        binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        // onResume follows onCreate and builds the adapter again, so at startup the table is read
        // twice.
        binding.recyclerView.adapter = ItemAdapter(applicationContext, loadSavedItems())

        binding.recyclerView.setOnTouchListener(object : SwipeTouchListener(applicationContext) {
            override fun onSwipeRight() {
                System.out.print("right")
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

    override fun onDestroy() {
        // Detaching the adapter drops the list's references to the items before the activity is
        // destroyed, and the gc call asks the runtime for a collection.
        binding.recyclerView.adapter = null
        Runtime.getRuntime().gc()
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        binding.recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        // Rebuilds the layout manager and the adapter from a fresh database read each time the
        // activity comes back to the front.
        binding.recyclerView.adapter = ItemAdapter(applicationContext, loadSavedItems())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Called after finish so the slide animations replace the default exit transition.
        overridePendingTransition(R.anim.slied_left,R.anim.slide_right)
    }
}

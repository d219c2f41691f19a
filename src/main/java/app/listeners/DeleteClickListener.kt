package app.listeners

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.database.AppDatabaseHelper
import com.ia.helper.R
import com.ia.helper.Save
import com.ia.helper.models.SaveItem
import e.b.b.i_2

internal class DeleteClickListener(val adapter: Save.SaveAdapter, val item: SaveItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        val builder: i_2.a = i_2.a(adapter.save, R.style.AlertDialogTheme)
        builder.a.d = adapter.save.getString(R.string.delete)
        builder.c(adapter.save.resources.getString(R.string.yes), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // The interstitial is requested before the row is deleted.
                adapter.save.adsHandler.showInterstitial(adapter.save)
                val db_helper: AppDatabaseHelper = AppDatabaseHelper(adapter.context)
                val title = item.title
                val content = item.content
                val date_time = item.time
                val db = db_helper.writableDatabase
                // Matches on title only, so every row with this title is removed.
                db.delete("Strings", "titile=?", arrayOf<String?>(title))
                adapter.save.binding.recyclerView.layoutManager = LinearLayoutManager(adapter.save.applicationContext)
                // Builds a new adapter over the activity's items list.
                adapter.save.binding.recyclerView.adapter = adapter.save.SaveAdapter(adapter.save.applicationContext, adapter.save.items)
                dialog!!.dismiss()
            }
        })
        // "No" only dismisses, through the shared CancelClickListener.
        builder.b(adapter.save.resources.getString(R.string.no), CancelClickListener)
        builder.d()
    }
}

/*
 * Asks the user to confirm deleting one saved note and, on yes, removes its row from the Strings
 * table and rebuilds the list. The click builds an AlertDialog: its positive button shows an
 * interstitial, deletes by the item's three fields and attaches a fresh adapter, while its
 * negative button reuses CancelClickListener.
 */
package app.listeners

import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.database.AppDatabaseHelper
import com.ia.helper.R
import com.ia.helper.Save
import com.ia.helper.models.SaveItem
import androidx.appcompat.app.AlertDialog

internal class DeleteClickListener(val adapter: Save.ItemAdapter, val item: SaveItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(adapter.save, R.style.AlertDialogTheme)
        builder.setTitle(adapter.save.getString(R.string.delete))
        builder.setPositiveButton(adapter.save.resources.getString(R.string.yes), object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                adapter.save.adsHandler.showInterstitial(adapter.save)
                val db_helper: AppDatabaseHelper = AppDatabaseHelper(adapter.context)
                val title = item.title
                val content = item.content
                val date_time = item.time
                // The helper is closed right after this single delete, before the list is reloaded
                // through loadSavedItems.
                val db = db_helper.writableDatabase
                // Matches title, HTML (column time) and date (column string), so only the chosen
                // row is removed.
                db.delete("Strings", "titile=? AND time=? AND string=?", arrayOf<String?>(title, content, date_time))
                db_helper.close()
                // A new layout manager is set along with the new adapter rather than reusing the
                // old one.
                adapter.save.binding.recyclerView.layoutManager = LinearLayoutManager(adapter.save.applicationContext)
                // Builds a new adapter over the rows left in the table.
                adapter.save.binding.recyclerView.adapter = adapter.save.ItemAdapter(adapter.save.applicationContext, adapter.save.loadSavedItems())
                // The dialog is dismissed only after the list has been rebuilt.
                dialog!!.dismiss()
            }
        })
        builder.setNegativeButton(adapter.save.resources.getString(R.string.no), CancelClickListener)
        builder.show()
    }
}

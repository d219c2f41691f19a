/*
 * Saves edits to an existing record when the dialog button is pressed. It reads the new title,
 * HTML body and a fresh timestamp, then issues three separate updates on the "Strings" table, each
 * rewriting one column in rows where that same column matches its old value. It then closes the
 * database, shows a rewarded ad and leaves the screen.
 */
package app.listeners

import android.content.ContentValues
import android.content.DialogInterface
import app.database.AppDatabaseHelper
import com.ia.helper.SaveDetail
import com.ia.helper.models.SaveItem
import java.text.SimpleDateFormat
import java.util.Calendar

class UpdateSaveListener(private val host: SaveDetail,
                         private val oldContent: String,
                         private val oldTime: String,
                         private val oldTitle: String)
    : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val helper = AppDatabaseHelper(host.applicationContext)
        val calendar = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd : HH:mm")
        val newtime = format.format(calendar.time)
        val newTitle = SaveDetail.makeUniqueTitle(host, SaveItem(host.binding.titleInput.text.toString(),"",""))
        val newText = host.binding.textEditor.html
        val database = helper.writableDatabase

        val titleValues = ContentValues()
        titleValues.put("titile", newTitle)
        val contentValues = ContentValues()
        // Column names are used as stored: "time" holds the body text and "string" holds the
        // timestamp.
        contentValues.put("time", newText)
        val timeValues = ContentValues()
        timeValues.put("string", newtime)
        val titleSelection = "titile LIKE ?"
        val titleSelectionArgs = arrayOf(oldTitle)
        val timeSelection = "string LIKE ?"
        val timeSelectionArgs = arrayOf(oldTime)
        val contentSelection = "time LIKE ?"
        val contentSelectionArgs = arrayOf(oldContent)
        // Each update matches on and writes the same column, so the three calls do not change each
        // other's matches and their order does not matter.
        database.update(
            "Strings",
            timeValues,
            timeSelection,
            timeSelectionArgs
        )
        database.update(
            "Strings",
            contentValues,
            contentSelection,
            contentSelectionArgs
        )

        database.update(
            "Strings",
            titleValues,
            titleSelection,
            titleSelectionArgs
        )
        helper.close()

        host.adsHandler.showRewarded(host)
        // The flag is set before onBackPressed so that call already sees it as true.
        host.backPressedOnce=true
        host.onBackPressed()


    }

}

/*
 * Saves the note being edited in SaveDetail as a new row in the Strings table, then reports the
 * result and leaves the screen. The unique title goes in column titile, the editor's HTML in
 * column time and the date stamp in column string. These are the same columns DeleteClickListener
 * matches on.
 */
package app.listeners

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.DialogInterface
import android.widget.Toast
import app.database.AppDatabaseHelper
import com.ia.helper.R
import com.ia.helper.SaveDetail
import com.ia.helper.models.SaveItem
import java.text.SimpleDateFormat
import java.util.Calendar

internal class SaveNoteClickListener(val detail: SaveDetail) : DialogInterface.OnClickListener {
    @SuppressLint("SimpleDateFormat")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val db_helper: AppDatabaseHelper = AppDatabaseHelper(detail.applicationContext)
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd : HH:mm")
        val currentDateString = sdf.format(calendar.time)
        val stringtitle = detail.binding.titleInput.text.toString()
        // The title is made unique before the insert, so notes of one name stay apart in the list.
        var title = SaveDetail.makeUniqueTitle(detail, SaveItem(stringtitle, "", ""))
        var content = detail.binding.textEditor.html

        val db = db_helper.writableDatabase

        val cv = ContentValues()

        cv.put("titile", title)
        cv.put("time", content)
        cv.put("string", currentDateString)

        // insert returns -1 on failure, which selects the fail toast; any other row id selects the
        // success toast.
        val res: Long = db.insert("Strings", null, cv)
        db_helper.close()

        if (res == -1L)
            Toast.makeText(db_helper.appContext, db_helper.appContext.getString(R.string.fail), Toast.LENGTH_SHORT).show()
        else
            Toast.makeText(db_helper.appContext, db_helper.appContext.getString(R.string.succ), Toast.LENGTH_SHORT).show()
        // The rewarded ad is shown whether or not the insert worked.
        detail.adsHandler.showRewarded(detail)

        // This flag is set before onBackPressed is called.
        detail.backPressedOnce = true
        detail.onBackPressed()
    }
}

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
        val db = AppDatabaseHelper(host.applicationContext)
        val calendar = Calendar.getInstance()
        val format = SimpleDateFormat("yyyy-MM-dd : HH:mm")
        val newtime = format.format(calendar.time)
        val newTitle = SaveDetail.makeUniqueTitle(host, SaveItem(host.binding.titleInput.text.toString(),"",""))
        val newText = host.binding.textEditor.html
        val database = db.writableDatabase

        val values = ContentValues()
        values.put("titile", newTitle)
        val value = ContentValues()
        value.put("time", newText)
        val va = ContentValues()
        va.put("string", newtime)
        val selection = "titile LIKE ?"
        val selectionArgs = arrayOf(oldTitle)
        val selection1 = "string LIKE ?"
        val selectionArgs1 = arrayOf(oldTime)
        val selection2 = "time LIKE ?"
        val selectionArgs2 = arrayOf(oldContent)
        database.update(
            "Strings",
            va,
            selection1,
            selectionArgs1
        )
        database.update(
            "Strings",
            value,
            selection2,
            selectionArgs2
        )

        database.update(
            "Strings",
            values,
            selection,
            selectionArgs
        )
        db.close()

        host.adsHandler.showRewarded(host)
        host.backPressedOnce=true
        host.onBackPressed()


    }

}

/*
 * Handles a permission result for MainActivity: on denial it shows an error snackbar, and on grant
 * it opens SaveDetail as a new note. The note starts with the title Title, the activity's
 * spokenText as its text, the current time formatted as yyyy-MM-dd : HH:mm, and FONT set to NEW.
 */
package app.listeners

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.ia.helper.MainActivity
import com.ia.helper.R
import com.ia.helper.SaveDetail
import com.nabinbhandari.android.permissions.PermissionHandler
import java.text.SimpleDateFormat
import java.util.Calendar

internal class NewNoteAction(val activity: MainActivity) : PermissionHandler() {
    override fun onDenied(context: Context?, list: ArrayList<String>?) {
        activity.messages.showErrorSnackbar(activity, activity.resources.getString(R.string.dind))
        // The snackbar is shown before the base denial handling runs.
        super.onDenied(context, list)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onGranted() {
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd : HH:mm")
        val currentDateString = sdf.format(calendar.time)

        val intent = Intent(activity.applicationContext, SaveDetail::class.java)
        intent.putExtra("title", "Title")
        intent.putExtra("TEXT", activity.spokenText)
        intent.putExtra("TIME", currentDateString)
        intent.putExtra("FONT", "NEW")

        activity.startActivity(intent)
        // Fade animations replace the default activity transition.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}

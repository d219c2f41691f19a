/*
 * Reacts to the permission request before QR scanning. A denial shows the error snackbar and then
 * runs the base handler, and a grant opens QRcodeReader with a fade. Unlike the speech handlers,
 * it starts the reader without awaiting a result.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import com.ia.helper.MainActivity
import com.ia.helper.QRcodeReader
import com.ia.helper.R
import com.nabinbhandari.android.permissions.PermissionHandler
import java.util.ArrayList

class QrScanHandler(private val activity: MainActivity) : PermissionHandler() {

    override fun onDenied(context: Context?, deniedList: ArrayList<String>?) {
        activity.messages.showErrorSnackbar(activity, activity.resources.getString(R.string.dind))
        super.onDenied(context, deniedList)
    }

    override fun onGranted() {
        activity.startActivity(Intent(activity.applicationContext, QRcodeReader::class.java))
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

}

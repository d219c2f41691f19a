/*
 * Receives the result of a camera permission request made from the grid menu, and on a grant opens
 * the QR reader with the slide-in transition; other outcomes keep the base class behaviour.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import com.ia.helper.AllFunctions
import com.ia.helper.QRcodeReader
import com.ia.helper.R
import com.nabinbhandari.android.permissions.PermissionHandler

class CameraPermissionListener(private val host: AllFunctions.GridAdapter) : PermissionHandler() {

    // Called once the camera permission is granted
    override fun onGranted() {
        val intent = Intent(host.context, QRcodeReader::class.java)
        host.context.startActivity(intent)
        (host.context as Activity).overridePendingTransition(
            R.anim.slied_left,
            R.anim.slide_right
        )
    }

}

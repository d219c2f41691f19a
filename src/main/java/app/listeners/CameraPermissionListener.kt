package app.listeners

import android.app.Activity
import android.content.Intent
import com.ia.helper.AllFunctions
import com.ia.helper.QRcodeReader
import com.ia.helper.R

class CameraPermissionListener(private val host: AllFunctions.GridAdapter) : f.n.a.a.a() {

    // Called once the camera permission is granted
    override fun c() {
        val intent = Intent(host.context, QRcodeReader::class.java)
        host.context.startActivity(intent)
        (host.context as Activity).overridePendingTransition(
            R.anim.slied_left,
            R.anim.slide_right
        )
    }

}

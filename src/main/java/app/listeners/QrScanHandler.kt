package app.listeners

import android.content.Context
import android.content.Intent
import com.ia.helper.MainActivity
import com.ia.helper.QRcodeReader
import com.ia.helper.R
import f.n.a.a.a
import java.util.ArrayList

class QrScanHandler(private val activity: MainActivity) : a() {

    /**
     * Shows the error snackbar first, then passes the denied list on to the base class.
     */
    override fun b(context: Context?, deniedList: ArrayList<String>?) {
        activity.messages.showErrorSnackbar(activity, activity.resources.getString(R.string.dind))
        super.b(context, deniedList)
    }

    /**
     * Opens QRcodeReader from the application context, with a fade instead of the default
     * transition.
     */
    override fun c() {
        activity.startActivity(Intent(activity.applicationContext, QRcodeReader::class.java))
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

}

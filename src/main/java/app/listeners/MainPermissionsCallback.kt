package app.listeners

import android.content.Context
import com.ia.helper.MainActivity
import com.ia.helper.R
import f.n.a.a.a
import java.util.ArrayList

class MainPermissionsCallback(private val activity: MainActivity) : a() {

    /**
     * Shows the error snackbar and runs the base method, but always returns false whatever super
     * returned.
     */
    override fun a(context: Context?, deniedList: ArrayList<String>?): Boolean {
        activity.messages.showErrorSnackbar(activity, activity.resources.getString(R.string.dind))
        super.a(context, deniedList)
        return false
    }

    override fun b(context: Context?, deniedList: ArrayList<String>?) {
        activity.messages.showErrorSnackbar(activity, activity.resources.getString(R.string.dind))
        super.b(context, deniedList)
    }

    /**
     * Empty, so this callback launches nothing itself.
     */
    override fun c() {

    }

}

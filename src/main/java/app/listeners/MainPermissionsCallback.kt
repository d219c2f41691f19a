/*
 * Handles permission results for MainActivity: a blocked or denied request shows the same error
 * snackbar through the activity's messages helper, then defers to PermissionHandler's own
 * handling.
 */
package app.listeners

import android.content.Context
import com.ia.helper.MainActivity
import com.ia.helper.R
import com.nabinbhandari.android.permissions.PermissionHandler
import java.util.ArrayList

/**
 * Keeps a reference to the activity for as long as this handler lives.
 */
class MainPermissionsCallback(private val activity: MainActivity) : PermissionHandler() {

    /**
     * Shows the error snackbar and runs the base method, but always returns false whatever super
     * returned.
     */
    override fun onBlocked(context: Context?, blockedList: ArrayList<String>?): Boolean {
        activity.messages.showErrorSnackbar(activity, activity.resources.getString(R.string.dind))
        super.onBlocked(context, blockedList)
        return false
    }

    /**
     * The snackbar is shown before super runs, as in onBlocked.
     */
    override fun onDenied(context: Context?, deniedList: ArrayList<String>?) {
        activity.messages.showErrorSnackbar(activity, activity.resources.getString(R.string.dind))
        super.onDenied(context, deniedList)
    }

    /**
     * Empty, so this callback launches nothing itself.
     */
    override fun onGranted() {

    }

}

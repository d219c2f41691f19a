/*
 * Runs after the permission request for speech input on the main screen. A denial shows an error
 * snackbar, and a grant starts the system speech recognizer for a result under the activity's
 * speechRequestCode, which its result handler must match.
 */
package app.listeners

import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import com.ia.helper.MainActivity
import com.ia.helper.R
import com.nabinbhandari.android.permissions.PermissionHandler
import java.util.ArrayList
import java.util.Locale

class MainSpeechHandler(private val activity: MainActivity) : PermissionHandler() {

    override fun onDenied(context: Context?, deniedList: ArrayList<String>?) {
        activity.messages.showErrorSnackbar(activity, activity.resources.getString(R.string.dind))
        super.onDenied(context, deniedList)
    }

    override fun onGranted() {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
            putExtra(RecognizerIntent.EXTRA_PROMPT, activity.resources.getString(R.string.speak))
        }
        // Launching throws when no app can handle the recognize intent. The catch turns that, or
        // any other exception, into an error snackbar instead of a crash.
        try {
            activity.startActivityForResult(intent, activity.speechRequestCode)
        } catch (e: Exception) {
            activity.messages.showErrorSnackbar(activity, activity.resources.getString(R.string.error))
        }
    }

}

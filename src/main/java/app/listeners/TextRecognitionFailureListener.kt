/*
 * When a text recognition task fails, closes the loading dialog and tells the user no text was
 * found, just as for an empty result.
 */
package app.listeners

import com.google.android.gms.tasks.OnFailureListener
import com.ia.helper.MainActivity
import com.ia.helper.R

class TextRecognitionFailureListener(private val activity: MainActivity) : OnFailureListener {

    override fun onFailure(e: Exception) {
        activity.loadingDialog.dismiss()
        activity.messages.showInfoSnackbar(activity, activity.resources.getString(R.string.notextfound))
    }

}

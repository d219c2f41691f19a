/*
 * Handles the rating dialog's submit button. A rating of at least 2 opens the app's store page
 * before closing the dialog, and both branches show the same thank-you snackbar.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RatingBar

import androidx.appcompat.app.AlertDialog

import com.ia.helper.R

class RatingSubmitListener(
    val helper: HelperActivity,
    val ratingBar: RatingBar,
    val activity: Activity,
    val dialog: AlertDialog?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The rating is a float, so 2.0 or 4.5 opens the store, and 1.5 only closes the dialog and
        // thanks the user.
        if (ratingBar.rating >= 2) {
            val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=com.ia.helper")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            activity.startActivity(intent)
            if (dialog != null) {
                dialog.dismiss()
            }
            helper.messageHelper.showSuccessSnackbar(activity, activity.resources.getString(R.string.thanks))
        }
        else {
            if (dialog != null) {
                dialog.dismiss()
            }
            helper.messageHelper.showSuccessSnackbar(activity, activity.resources.getString(R.string.thanks))
        }
    }
}

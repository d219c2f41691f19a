/*
 * Click listener that dismisses a dialog; with a null dialog, clicks do nothing.
 */
package app.ui

import android.view.View

import androidx.appcompat.app.AlertDialog

class DismissClickListener(private val dialog: AlertDialog?) : View.OnClickListener {
    override fun onClick(view: View) {
        if (dialog != null) {
            dialog.dismiss()
        }
    }
}

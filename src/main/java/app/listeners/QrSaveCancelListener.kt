/*
 * Closes the dialog it is attached to, whichever button index arrives.
 */
package app.listeners

import android.content.DialogInterface

/**
 * Stateless singleton that any dialog button can share.
 */
internal object QrSaveCancelListener : DialogInterface.OnClickListener {
    /**
     * The button index i is not read.
     */
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        // Throws if the dialog is null.
        dialogInterface!!.dismiss()
    }
}

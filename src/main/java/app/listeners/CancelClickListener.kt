/*
 * Shared dialog button handler that only dismisses the dialog it belongs to.
 */
package app.listeners

import android.content.DialogInterface

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }
}

/*
 * Stateless, shared dialog button handler whose only action is dismissing the dialog.
 */
package app.listeners

import android.content.DialogInterface

object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

    }

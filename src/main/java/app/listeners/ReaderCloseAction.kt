/*
 * Permission result handler for QRcodeReader that closes the reader on denial and does nothing on
 * grant.
 */
package app.listeners

import android.content.Context
import com.ia.helper.QRcodeReader
import com.nabinbhandari.android.permissions.PermissionHandler

internal class ReaderCloseAction(val reader: QRcodeReader) : PermissionHandler() {
    override fun onDenied(context: Context?, list: ArrayList<String>?) {
        reader.finish()
        super.onDenied(context, list)
    }

    override fun onGranted() {
        //Empty
    }
}

/*
 * Dialog handler that captures the QR screen's root view as a bitmap and hands it to saveQrImage.
 */
package app.listeners

import android.content.DialogInterface
import android.graphics.Bitmap
import com.ia.helper.QRcodeCreator
import com.ia.helper.R

internal class QrSaveClickListener(val qrCreator: QRcodeCreator) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, i: Int) {
        try { //save
            qrCreator.funcs.hideKeyboard(qrCreator)
            qrCreator.binding.rootQr.isDrawingCacheEnabled = true
            qrCreator.binding.rootQr.buildDrawingCache(true)
            val b = Bitmap.createBitmap(qrCreator.binding.rootQr.getDrawingCache())
            qrCreator.saveQrImage(b)
        } catch (e: Exception) {
            qrCreator.messages.showErrorSnackbar(qrCreator, qrCreator.resources.getString(R.string.error))
        }
        // The dialog is dismissed whether the save worked or failed.
        dialogInterface!!.dismiss()
    }
}

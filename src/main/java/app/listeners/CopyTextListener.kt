/*
 * Dialog button handler for the SaveDetail screen: it copies the editor's HTML to the clipboard,
 * shows that same HTML in a toast, confirms with a snackbar, then shows an interstitial ad.
 */
package app.listeners

import android.content.DialogInterface
import com.ia.helper.R
import com.ia.helper.SaveDetail

class CopyTextListener(private val host: SaveDetail) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        host.funcs.copyToClipboard(host.applicationContext,host.binding.textEditor.html)

        host.messages.showToast(host.applicationContext,host.binding.textEditor.html)

        host.messages.showSuccessSnackbar(host,host.resources.getString(R.string.copytext))
        host.adsHandler.showInterstitial(host)
    }

}

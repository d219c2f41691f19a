/*
 * Handles the share-or-copy choice dialog in the currency converter. Item 0 shares the text of the
 * final result view, and item 1 copies it and confirms with a snackbar. Both raise a counter kept
 * on the convertor, so the count carries across dialog openings for as long as that convertor
 * lives.
 */
package app.listeners

import android.content.DialogInterface
import com.ia.helper.CurrencyConvertor
import com.ia.helper.R

class CurrencyCopyListener(private val convertor: CurrencyConvertor) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Other values of which, such as the dialog button constants, match no branch, so nothing
        // is shared, counted or shown.
        when (which) {
            0 -> {
                convertor.funcs.shareText(convertor, convertor.binding.finalResultTextView.text.toString())
                // shareOrCopyCount counts share and copy actions. The interstitial shows from the
                // second action on: 1 shows no ad, 2 shows one.
                convertor.shareOrCopyCount++
                if (convertor.shareOrCopyCount > 1) {
                    convertor.adsHandler.showInterstitial(convertor)
                }
            }

            1 -> {
                convertor.funcs.copyToClipboard(convertor.applicationContext, convertor.binding.finalResultTextView.text.toString())
                convertor.shareOrCopyCount++
                if (convertor.shareOrCopyCount > 1) {
                    convertor.adsHandler.showInterstitial(convertor)
                }
                // The confirmation comes after the ad check and shows only for copy.
                convertor.messages.showSuccessSnackbar(
                    convertor,
                    convertor.resources.getString(R.string.copytext)
                )
            }
        }

    }

}

/*
 * Handles the share-or-copy dialog in the unit converter. Item 0 shares and item 1 copies and
 * confirms with a snackbar, and both count toward the interstitial through the activity's
 * shareOrCopyCount.
 */
package app.listeners

import android.content.DialogInterface
import com.ia.helper.R
import com.ia.helper.UnitConverterActivity

class UnitCopyListener(private val activity: UnitConverterActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Other values of which, such as the dialog button constants, do nothing and leave the
        // counter unchanged.
        when (which) {
            0 -> {
                activity.funcs.shareText(activity, activity.binding.mResult.toString())
                // shareOrCopyCount counts share and copy actions. An interstitial shows from the
                // second action on.
                activity.shareOrCopyCount++
                if (activity.shareOrCopyCount > 1) {
                    activity.adsHandler.showInterstitial(activity)
                }
            }

            1 -> {
                activity.funcs.copyToClipboard(activity, activity.binding.mResult.toString())
                activity.shareOrCopyCount++
                if (activity.shareOrCopyCount > 1) {
                    activity.adsHandler.showInterstitial(activity)
                }

                // The confirmation comes after the ad check and shows only for copy.
                activity.messages.showSuccessSnackbar(activity, activity.resources.getString(R.string.copytext))
            }
        }

    }

}

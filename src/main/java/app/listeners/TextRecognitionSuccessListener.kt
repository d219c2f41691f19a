/*
 * Puts recognized text into the main screen's editor. An empty result reports that no text was
 * found, and any other result is appended to spokenText and shown with a bounce.
 */
package app.listeners

import android.view.View
import android.view.animation.AnimationUtils
import com.google.android.gms.tasks.OnSuccessListener
import com.ia.helper.MainActivity
import com.ia.helper.R
import com.google.firebase.ml.vision.text.FirebaseVisionText

class TextRecognitionSuccessListener(private val activity: MainActivity) : OnSuccessListener<FirebaseVisionText> {

    override fun onSuccess(text: FirebaseVisionText) {
        val resultText = text.text
        val blocks = text.textBlocks
        if (blocks.size == 0) {
            activity.messages.showInfoSnackbar(activity, activity.resources.getString(R.string.notextfound))
            activity.loadingDialog.dismiss()
        } else {
            activity.binding.includeMainView.editTextTextMultiLine.visibility = View.VISIBLE

            // resultTexts is replaced by a one-item list each time, so the loop appends only this
            // scan and a tab. Earlier scans stay in spokenText: if it starts empty, scans "ab"
            // then "cd" give "ab\tcd\t".
            activity.resultTexts = ArrayList()
            activity.resultTexts.add(resultText)
            for (scannedText in activity.resultTexts) {
                activity.spokenText += scannedText
                activity.spokenText += "\t"
            }

            activity.loadingDialog.dismiss()
            activity.binding.includeMainView.editTextTextMultiLine.setText(activity.spokenText)
            activity.binding.includeMainView.editTextTextMultiLine.startAnimation(AnimationUtils.loadAnimation(activity.applicationContext, R.anim.bounce))

            // The rewarded ad is set up from the third successful scan on. Counts 1 and 2 do
            // nothing.
            activity.scanCount++
            if (activity.scanCount > 2) {
                activity.adsHandler.initRewarded(activity)
            }
        }
    }

}

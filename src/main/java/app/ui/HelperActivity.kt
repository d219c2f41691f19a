/*
 * Collects UI helpers that act on the activity or context passed in: clipboard copy,
 * shake-and-vibrate error feedback, hiding the keyboard, a transparent loading dialog, text
 * sharing and an in-app review request. In the review path, requestInAppReview asks Play Core for
 * a review flow and ReviewCallback launches it when the request succeeds. ReviewCompleteListener
 * then shows a thank-you snackbar. If the request fails, a custom rating dialog handled by
 * DismissClickListener and RatingSubmitListener is shown instead. Those listeners reach
 * messageHelper through their HelperActivity reference.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar

import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.ia.helper.R
import com.ia.helper.utilities.App

class HelperActivity: Activity() {
    /**
     * Shared with RatingSubmitListener and ReviewCompleteListener, which call its success snackbar
     * through their helper reference.
     */
    var messageHelper: MessageHelper = MessageHelper()
    fun copyToClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", text)
        // Replaces whatever was previously on the primary clip.
        clipboard.setPrimaryClip(clip)
    }

    /**
     * Shakes the field, vibrates for 200 ms and swaps in edittext_w, then ErrorBackgroundReset
     * restores edittext_back after 500 ms. The no-argument Handler binds to the calling thread's
     * Looper, so this must run on a Looper thread such as the main thread.
     */
    fun shakeEditTextError(context: Context, editText: EditText, v: Vibrator) {
        editText.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
        vibrateShort(v)
        editText.setBackgroundResource(R.drawable.edittext_w)
        Handler().postDelayed(ErrorBackgroundReset(editText), 500)
    }

    /**
     * Same sequence as shakeEditTextError, but the reset restores rounded_edittext; use it for
     * fields whose normal background is rounded.
     */
    fun shakeEditTextRounded(context: Context, editText: EditText, v: Vibrator) {
        editText.startAnimation(AnimationUtils.loadAnimation(context, R.anim.shake))
        vibrateShort(v)
        editText.setBackgroundResource(R.drawable.edittext_w)
        Handler().postDelayed(RoundedBackgroundReset(editText), 500)
    }

    fun vibrateShort(v: Vibrator) {
        // API 26 and later use a one-shot VibrationEffect at the default amplitude, and older
        // versions use the plain millisecond call; both last 200 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(
                VibrationEffect.createOneShot(
                    200,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            v.vibrate(200)
        }
    }

    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        var view = activity.currentFocus
        // With nothing focused, a new unattached View stands in so the call below still has a view
        // to take a token from.
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Returns the dialog unshown; the caller shows and dismisses it.
     */
    fun createLoadingDialog(activity: Activity): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        val view: View = LayoutInflater.from(activity).inflate(
            R.layout.loading,
            activity.findViewById<ViewGroup>(R.id.loading_layout)
        )
        builder.setView(view)
        val loadingDialog = builder.create()
        // Back press or an outside tap can dismiss it.
        loadingDialog.setCancelable(true)
        if (loadingDialog.window != null) {
            // A transparent window background leaves only the inflated layout's own drawing
            // visible.
            loadingDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return loadingDialog
    }

    fun shareText(activity: Activity, text: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // The chooser forces an app picker even if the user has a default handler for plain text.
        activity.startActivity(Intent.createChooser(intent, "share via"))
    }

    /**
     * Requests a Play Core review flow for the given activity. On success ReviewCallback launches
     * it, and on failure the app's rating dialog is built and shown.
     */
    fun requestInAppReview(c: Activity) {
        val manager = ReviewManagerFactory.create(c)
        val request = manager.requestReviewFlow()
        request.apply {
            // The completion listener runs on both success and failure, but ReviewCallback acts
            // only on success.
            addOnCompleteListener(ReviewCallback(this@HelperActivity, c, manager))
        }
        // When the review flow can't be requested, show the app's own rating dialog
        request.addOnFailureListener {
            // The androidx AlertDialog is used here because DismissClickListener and
            // RatingSubmitListener take that type, unlike createLoadingDialog's platform dialog.
            val builder = androidx.appcompat.app.AlertDialog.Builder(c, R.style.AlertDialogTheme)
            val view: View = LayoutInflater.from(c).inflate(
                R.layout.rate_layout,
                c.findViewById<ViewGroup>(R.id.ratelyout)
            )
            builder.setView(view)
            val rateDialog = builder.create()
            val closeImage = view.findViewById<ImageView>(R.id.imageView33)
            val ratingBar = view.findViewById<RatingBar>(R.id.ratingBar)
            val submitButton = view.findViewById<Button>(R.id.button4)
            closeImage.setOnClickListener(DismissClickListener(rateDialog))
            // Inside this lambda this is still the HelperActivity, so the listener can reach
            // messageHelper.
            submitButton.setOnClickListener(RatingSubmitListener(this, ratingBar, c, rateDialog))
            if (rateDialog.window != null) {
                rateDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            rateDialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (this.application as App).appComponent.inject(this)
    }
    /**
     * Completion listener for the review request. It keeps helper and activity public because
     * ReviewCompleteListener reads them to show the thank-you snackbar.
     */
    class ReviewCallback(
        helper: HelperActivity,
        activity: Activity,
        manager: ReviewManager
    ) : OnCompleteListener<ReviewInfo> {
        val helper: HelperActivity = helper
        val activity: Activity = activity
        private val manager: ReviewManager = manager
        override fun onComplete(it: Task<ReviewInfo>) {
            if (it.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = it.result
                val flow: Task<Void> =
                    manager.launchReviewFlow(activity, reviewInfo)
                flow.apply {
                    // The follow-up listener shows the snackbar whether the launched flow succeeds
                    // or fails.
                    addOnCompleteListener(ReviewCompleteListener<Void>(this@ReviewCallback))
                }
            }

        }
    }
}

package app.ui

import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import com.ia.helper.R

/**
 * Shows thanks when the review flow ends, whatever the task result.
 */
class ReviewCompleteListener<ResultT>(val callback: HelperActivity.ReviewCallback) : OnCompleteListener<Void>
{
    override fun onComplete(it : Task<Void>) {
        callback.helper.messageHelper.showSuccessSnackbar(
            callback.activity,
            callback.activity.resources.getString(R.string.thanks)
        )
        // The flow has finished. The dialog should have been shown or the task failed.
    }
}

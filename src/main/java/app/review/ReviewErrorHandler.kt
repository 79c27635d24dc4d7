/*
 * Handles errors from the review view model. It first hides the spinner, then shows the handler's
 * dialog unless the error is null, is a JSON parse failure, or the fragment is no longer attached.
 */
package app.review

import android.text.TextUtils
import app.errordialog.NetworkErrorHandler

class ReviewErrorHandler(private val owner: ReviewListFragment) : (NetworkErrorHandler?) -> Unit {

    override fun invoke(errorHandler: NetworkErrorHandler?) {
        owner.binding.swipeLayout.post(HideRefreshRunnable(owner))
        if (errorHandler == null || TextUtils.equals(
                "com.squareup.moshi.JsonDataException",
                errorHandler.exceptionType
            )
        ) {
            return
        }

        val activity = owner.activity
        if (activity != null && !activity.isFinishing && owner.isAdded) {
            errorHandler.buildErrorDialog(owner.activity ?: return).show()
        }
    }

}

/*
 * Continues the in-app review sequence. When the ReviewInfo request succeeds, its result is passed
 * to launchReviewFlow on the given activity, and a ReviewFlowCompleteListener is attached. When it
 * fails, the exception text is wrapped in a Throwable, recorded to Crashlytics and logged as an
 * error.
 */
package webview.urlloading

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.valvilio.shopping.webview.CartWebViewActivity

internal class ReviewRequestCompleteListener(private val reviewManager: ReviewManager, private val activity: CartWebViewActivity) : OnCompleteListener<ReviewInfo> {
    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val result = task.result
            val request = reviewManager.launchReviewFlow(activity, result)
            request.addOnCompleteListener(ReviewFlowCompleteListener());
        } else {
            val exception = "requestReviewFlow fail: ${task.exception}";
            FirebaseCrashlytics.getInstance().recordException(Throwable(exception));
            Log.e(CartWebViewActivity.TAG, exception);
        }
    }
}

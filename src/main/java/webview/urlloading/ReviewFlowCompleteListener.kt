/*
 * Logs a debug message when the in-app review flow task completes; the message is the same whether
 * or not the task succeeded.
 */
package webview.urlloading

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valvilio.shopping.webview.CartWebViewActivity

internal class ReviewFlowCompleteListener: OnCompleteListener<Void>  {
    override fun onComplete(task: Task<Void>) {
        Log.d(CartWebViewActivity.TAG, "launchReviewFlow: success");
    }
}

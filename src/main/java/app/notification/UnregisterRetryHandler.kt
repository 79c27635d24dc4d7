package app.notification

import android.util.Log
import com.valvilio.shopping.notification.PushNotificationManager
import kotlin.coroutines.resumeWithException

/**
 * Failure callback for an unregister attempt; state.attempt is the attempt number, so attempt 0
 * retries once and attempt 1 resumes the caller with the exception.
 */
internal class UnregisterRetryHandler(private val state: PendingEvent) :
    (Exception) -> Unit {
    override fun invoke(e: Exception) {
        Log.e(PushNotificationManager.tag, "unregister: failed with exception: ", e)
        val callback = state.handler
        val errorMessage = "tryUnregister called failure with exception: " + e.toString()
        val tag = PushNotificationManager.tag
        Log.d(tag, errorMessage + ", will have 1 retry")
        // One retry is allowed before the failure is passed on.
        val nextAttempt = state.attempt + 1
        // Only attempt 0 yields nextAttempt 1 and retries; any later failure ends here.
        if (nextAttempt <= 1) {
            Log.d(tag, "tryUnregister - doing retry")
            PushNotificationManager.tryUnregister(nextAttempt, state.accessToken, callback)
        } else {
            Log.d(tag, "tryUnregister called failure with exception: " + e.toString())
            // The exception reaches the suspended caller only after the retry has also failed.
            callback.continuation.resumeWithException(e)
        }
    }
}

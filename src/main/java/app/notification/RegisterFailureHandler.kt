package app.notification

import android.util.Log
import com.valvilio.shopping.notification.PushNotificationManager
import kotlin.coroutines.resumeWithException

/**
 * Failure callback for a register attempt; pending.attempt counts attempts, so one retry happens
 * before the caller sees the exception.
 */
internal class RegisterFailureHandler(private val pending: PendingRequest) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        Log.e(PushNotificationManager.tag, "register: failed with exception: ", e)
        val config = pending.config
        val errorMessage = "tryUnregister called failure with exception: " + e.toString()
        val tag = PushNotificationManager.tag
        Log.d(tag, errorMessage + ", will have 1 retry")
        // One retry is allowed before the failure is passed on.
        val nextAttempt = pending.attempt + 1
        // Attempt 0 gives nextAttempt 1 and retries with the same access token, user id and config.
        if (nextAttempt <= 1) {
            Log.d(tag, "tryUnregister - doing retry")
            PushNotificationManager.tryRegister(nextAttempt, pending.accessToken, pending.userId, config)
        } else {
            Log.d(tag, "tryUnregister called failure with exception: " + e.toString())
            // After the retry fails, the suspended caller resumes with this exception.
            config.continuation.resumeWithException(e)
        }
    }
}

/*
 * Reports a failed access-token fetch to Crashlytics and the log, then resumes the suspended
 * caller rather than leaving it waiting forever.
 */
package app.notification

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.shopping.notification.PushNotificationManager
import kotlin.coroutines.Continuation

class AccessTokenErrorHandler(
    private val errorContext: String,
    private val continuation: Continuation<String?>
) : ((Exception) -> Unit) {
    override fun invoke(error: Exception) {
        FirebaseCrashlytics.getInstance().recordException(error)
        Log.e(
            PushNotificationManager.tag,
            "Couldn\'t fetch access token: $errorContext",
            error
        )
        // Resumes with success(null), not a failure, so the awaiting caller gets no token instead
        // of a thrown exception.
        continuation.resumeWith(Result.success(null))
    }
}

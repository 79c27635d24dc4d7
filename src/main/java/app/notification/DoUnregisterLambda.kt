/*
 * Suspends until an unregister attempt reports back: the continuation goes in a holder and is
 * passed with attempt 0 to tryUnregister, while a null token resumes with an exception at once.
 */
package app.notification

import android.util.Log
import com.valvilio.shopping.notification.PushNotificationManager
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal suspend fun doUnregisterLambda(unregisterToken: String?): Any? =
    suspendCoroutine { continuation ->
        if (unregisterToken != null) {
            Log.d(PushNotificationManager.tag, "doUnregister() called launch")
            val holder = UnregisterCallbackHolder(continuation)
            PushNotificationManager.tryUnregister(0, unregisterToken, holder)
        } else {
            continuation.resumeWithException(Exception("unregisterToken is null"))
        }
    }

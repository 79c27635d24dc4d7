/*
 * Completes a pending register by storing the token on PushNotificationManager and resuming the
 * waiting coroutine with it, then posts registered as true.
 */
package app.notification

import android.util.Log
import com.valvilio.shopping.notification.PushNotificationManager

internal class RegisterSuccessHandler(private val pending: PendingRequest) : (String) -> Unit {
    override fun invoke(token: String) {
        Log.d(PushNotificationManager.tag, "register: success")
        PushNotificationManager.token = token
        val callback = pending.config
        callback.continuation.resumeWith(Result.success(token))
        PushNotificationManager.registered.postValue(true)
    }
}

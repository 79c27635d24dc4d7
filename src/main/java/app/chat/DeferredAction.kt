/*
 * A single callable whose job depends on index. With 0 it builds a ChatApi from a ChatApiClient.
 * With any other value it treats the target as a PendingEvent, clears the push token and resumes
 * the event's continuation with an empty string.
 */
package app.chat

import android.util.Log
import app.notification.PendingEvent
import com.valvilio.shopping.notification.PushNotificationManager

internal class DeferredAction(private val target: Any, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> (target as ChatApiClient).getClient().create(ChatApi::class.java) as ChatApi
        else -> {
            val pendingEvent = target as PendingEvent
            Log.d(PushNotificationManager.tag, "unregister: success")
            PushNotificationManager.token = ""
            Log.d(PushNotificationManager.tag, "tryUnregister called success")
            pendingEvent.handler.continuation.resumeWith(Result.success(""))
            Unit
        }
    }
}

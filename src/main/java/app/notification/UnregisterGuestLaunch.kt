/*
 * Passes the token returned by the shared manager's registerDefault call to unregisterToken, so
 * the guest session stops receiving push notifications.
 */
package app.notification

import android.util.Log
import com.valvilio.shopping.notification.PushNotificationManager

/**
 * Unregister guest session from push notifications.
 */
internal suspend fun unregisterGuest() {
    Log.d(PushNotificationManager.tag, "unregisterGuest() called launch")

    val manager = PushNotificationManager.instance
    val token = manager.registerDefault()
    PushNotificationManager.unregisterToken(manager, token)
}

/*
 * Loads notification status and publishes it. If an entry's payload push type matches pushType, it
 * also starts fetchSetReadLambda for that entry on the view model's dispatcher. The icon is
 * refreshed whether or not anything matched.
 */
package app.notification

import com.valvilio.shopping.notification.NotificationViewModel
import com.valvilio.shopping.notification.PushNotificationManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun fetchNotificationsLambda(pushType: String, manager: NotificationViewModel) {
    val result = PushNotificationManager.fetchStatus()
    // A failed fetch does nothing at all: no icon refresh and no publish.
    if (result.isSuccess) {
        val notifications = result.getOrThrow()
        val matchingNotification = notifications.find { it.payload?.pushType == pushType }
        val notificationId = matchingNotification?.requestId
        if (notificationId != null && notificationId.isNotEmpty() && pushType.length > 0) {
            GlobalScope.launch(manager.dispatcher) { fetchSetReadLambda(notificationId, manager) }
        }
        NotificationIconManager.refresh(false)
        manager.notificationsLiveData.i(notifications)
    }
}

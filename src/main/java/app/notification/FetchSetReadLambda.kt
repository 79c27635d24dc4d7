/*
 * Calls fetchHistoryOrDefault for one notification id. On success it replaces that entry in the
 * current list with a READ copy and publishes the new list. A failure is only logged.
 */
package app.notification

import android.util.Log
import model.ReadState
import com.valvilio.shopping.notification.NotificationViewModel
import com.valvilio.shopping.notification.PushNotificationManager
import inbox.NotificationItem

internal suspend fun fetchSetReadLambda(notificationId: String, manager: NotificationViewModel) {
    val result = PushNotificationManager.fetchHistoryOrDefault(notificationId)
    if (result.isSuccess) {
        Log.d("a", "fetchSetRead: success")
        val notifications = manager.notifications.d()

        if (notifications != null) {
            // The list is copied, so the published value is a new list rather than the old one
            // changed in place.
            val mutableNotifications = notifications.toMutableList()
            val indexToUpdate = mutableNotifications.indexOfFirst { it.requestId == notificationId }

            // An id that is no longer present (indexOfFirst gives -1) leaves the list unpublished.
            if (indexToUpdate != -1) {
                val existingNotification = mutableNotifications[indexToUpdate]
                // Every field except the read state is copied from the existing item.
                val updatedNotification = NotificationItem(
                    existingNotification.requestId,
                    existingNotification.timestamp,
                    ReadState.READ,
                    existingNotification.payload,
                    existingNotification.pushType
                )
                mutableNotifications[indexToUpdate] = updatedNotification
                manager.notificationsLiveData.i(mutableNotifications)
            }
        }
    }
    result.exceptionOrNull()?.let {
        Log.e("a", "fetchSetRead: ", it)
    }
}

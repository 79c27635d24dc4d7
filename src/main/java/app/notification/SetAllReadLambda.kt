/*
 * In one request, marks read every unread history push type that some category maps to, using a
 * since date taken from the first matching item. The loading flag brackets the request, and
 * statusFlag records whether it succeeded.
 */
package app.notification

import android.util.Log
import com.valvilio.tech.mobile.push.model.HistoryStatusType
import com.valvilio.shopping.notification.NotificationViewModel
import com.valvilio.shopping.notification.PushNotificationManager
import java.util.Date

internal suspend fun setAllReadLambda(viewModel: NotificationViewModel) {
    val allReadStatus = viewModel.statusFlagLiveData
    val loading = viewModel.loadingLiveData
    // Missing history or category data returns before loading is set.
    val notifications = viewModel.historyItemsLiveData.value ?: return

    val categories = viewModel.historyListLiveData.value ?: return
    val pushTypeIdsList = categories.map { category ->
        getPushTypeIds(category) ?: emptySet()
    }
    val pushTypeIds = pushTypeIdsList.flatten().toSet()

    // Returns without touching loading when no notification has a known push type.
    val firstNotification = notifications.firstOrNull { it.pushType in pushTypeIds } ?: return
    // The since date is that item's register date plus 1000 ms; for example, 5000 gives 6000.
    val timestamp = firstNotification.registerDate + 1000
    val since = Date(timestamp)

    val unreadNotifications = notifications.filter { it.status == HistoryStatusType.UNREAD }
    val unreadPushTypes = unreadNotifications.map { it.pushType }
    val uniqueUnreadPushTypes = unreadPushTypes.distinct()
    // Only push types that are known to a category and also have an unread item are sent, and this
    // set can be empty.
    val pushTypesForNotifications = pushTypeIds.intersect(uniqueUnreadPushTypes.toSet())

    loading.setValue(true)
    val result = PushNotificationManager.markAllRead(pushTypesForNotifications, since)

    if (result.isSuccess) {
        Log.d("a", "setAllRead: ")
        allReadStatus.setValue(true)
    }
    result.exceptionOrNull()?.let { exception ->
        Log.e("a", "setAllRead: " + exception)
        allReadStatus.setValue(false)
    }
    loading.setValue(false)
}

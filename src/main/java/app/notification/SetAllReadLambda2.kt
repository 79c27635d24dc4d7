package app.notification

import android.util.Log
import com.valvilio.shopping.notification.NotificationViewModel
import com.valvilio.shopping.notification.PushNotificationManager
import java.util.Date
import notification.NotificationMessage

suspend fun setAllRead(notificationViewModel: NotificationViewModel) {
    // Without a loaded notification list nothing is requested and the loading and result flags
    // stay untouched.
    val notifications: List<NotificationMessage> = notificationViewModel.historyItemsLiveData.value ?: return
    // Messages up to one second after the newest one are marked read; without messages, up to now
    val receivedAt: Long =
        notifications.firstOrNull()?.let { it.registerDate + 1000L } ?: System.currentTimeMillis()
    // Loading is set while the request runs, then cleared once a result flag is posted, success
    // or failure.
    notificationViewModel.loadingLiveData.setValue(true)
    val historyList: Result<Void> = PushNotificationManager.fetchHistoryOrDefault(
        date = Date(receivedAt)
    )
    if (historyList.isSuccess) {
        Log.d("a", "setAllRead: ")
        notificationViewModel.statusFlagLiveData.setValue(true)
    }
    // A failed result sets the result flag to false, so observers see either true or false after
    // each call.
    val error = historyList.exceptionOrNull()
    if (error != null) {
        Log.e("a", "setAllRead: " + error)
        notificationViewModel.statusFlagLiveData.setValue(false)
    }
    notificationViewModel.loadingLiveData.setValue(false)
}

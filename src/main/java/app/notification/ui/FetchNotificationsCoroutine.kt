/*
 * Suspending wrapper that makes the activity's view model load notifications when invoked.
 */
package app.notification.ui

import com.valvilio.shopping.notification.list.NotificationListActivity

internal class FetchNotificationsCoroutine(private val activity: NotificationListActivity) {

    suspend operator fun invoke() {
        activity.run {
            viewModel.loadNotifications()
        }
    }
}

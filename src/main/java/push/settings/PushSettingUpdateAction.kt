/*
 * Handles a push-setting tap by raising one of two view-model flags, chosen by the current push
 * state.
 */
package push.settings

import app.notification.NotificationStatus
import app.tracking.AnalyticsTracker2

class PushSettingUpdateAction(private val viewModel: PushSettingViewModel) {
    suspend operator fun invoke() {
        when (viewModel.pushState.value) {
            NotificationStatus.NOTIFICATION_ON_CHANNEL_ON -> {
                viewModel.isLoading.value = true
            }

            else -> {
                // Runs for every status but NOTIFICATION_ON_CHANNEL_ON, including the initial
                // UNKNOWN.
                AnalyticsTracker2.trackEvent(
                    view = "notification-list:push-setting")
                viewModel.isSwitching.value = true
            }
        }
    }
}

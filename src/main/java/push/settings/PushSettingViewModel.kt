/*
 * Holds push-setting screen state as three mutable state flows, each paired with a read-only view;
 * the action classes write the mutable ones directly.
 */
package push.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.notification.NotificationStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PushSettingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts UNKNOWN until CreateChannelAction resolves a status.
     */
    val pushState = MutableStateFlow<NotificationStatus>(NotificationStatus.UNKNOWN)
    val pushStateFlow = pushState.asStateFlow()

    val isLoading = MutableStateFlow(false)
    val isLoadingFlow = isLoading.asStateFlow()

    val isSwitching = MutableStateFlow(false)
    val isSwitchingFlow = isSwitching.asStateFlow()
}

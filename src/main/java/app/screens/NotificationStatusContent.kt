/*
 * Shows the push notification switch from the push view model's status flow, starting at
 * NotificationStatus.UNKNOWN until a value arrives, and sends each click to the fragment.
 */
package app.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.notification.NotificationStatus
import app.settings.ui.NotificationChannelSwitch
import com.valvilio.shopping.appsettings.AppSettingFragment

@Composable
fun NotificationStatusContent(fragment: AppSettingFragment) {
    val notificationStatus by fragment.pushViewModel().pushStateFlow.collectAsStateWithLifecycle(
        NotificationStatus.UNKNOWN
    )
    // Remembered per fragment, so the switch gets the same lambda on every recomposition.
    val onToggle = remember(fragment) { { fragment.updatePushNotificationState() } }
    NotificationChannelSwitch(channelState = notificationStatus, onSwitchClick = onToggle)
}

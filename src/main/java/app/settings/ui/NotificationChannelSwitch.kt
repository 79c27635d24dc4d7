/*
 * Shows the push notification setting as a SwitchRow whose text and checked state come from the
 * given NotificationStatus. Taps go to a caller callback that receives no new value.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.notification.NotificationStatus
import com.valvilio.shopping.R

@Composable
fun NotificationChannelSwitch(
    channelState: NotificationStatus,
    onSwitchClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val title = stringResource(R.string.app_setting_push_title)
    // Every status other than NOTIFICATION_ON_CHANNEL_ON gets the off text and, below, an
    // unchecked switch.
    val description = if (channelState == NotificationStatus.NOTIFICATION_ON_CHANNEL_ON) stringResource(R.string.app_setting_push_on) else stringResource(R.string.app_setting_push_off)
    // The Boolean from the switch is dropped; the switch only moves when the caller changes
    // channelState after onSwitchClick.
    SwitchRow(
        title = title,
        description = description,

        checked = channelState == NotificationStatus.NOTIFICATION_ON_CHANNEL_ON,
        onCheckedChange = { onSwitchClick() },
        modifier = modifier,
    )
}

/*
 * Switch callback that sends the user to system settings instead of changing anything itself; it
 * checks the observed status, not the checked value. NOTIFICATION_ON_CHANNEL_OFF shows the
 * activity's channel dialog; any other status, null included, logs an event and opens the app
 * details page.
 */
package com.valvilio.shopping.appsettings.notification

import app.tracking.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.State
import app.notification.NotificationStatus

internal class ToggleChangeHandler(
    private val activity: NotificationSettingActivity,
    private val notificationSetting: State<NotificationStatus?>
) : (Boolean) -> Unit {
    override fun invoke(t: Boolean) {
        if (notificationSetting.value == NotificationStatus.NOTIFICATION_ON_CHANNEL_OFF) {
            activity.showChannelSettingsDialog()
        } else {
            AnalyticsTracker.track("notification-list:push-setting")
            Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            ).apply {
                // The package: URI selects this app's details page.
                data = Uri.parse("package:${activity.packageName}")
            }.also {
                activity.startActivity(it)
            }
        }
    }
}

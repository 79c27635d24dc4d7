package app.screens

import app.notification.PushNotificationInfo
import com.valvilio.shopping.App
import com.valvilio.shopping.appsettings.SettingsFragment
import com.valvilio.shopping.notification.PushService

/**
 * Invoked by the SettingsFragment to construct a [PushNotificationInfo] from the current in-app debug properties
 * and forward them off to the PushService to send a test notification.
 */
class SendDevelopmentSettingsPush(private val fragment: SettingsFragment) {

    operator fun invoke() {
        // Every field is read as displayed text, so empty inputs become empty strings, not null.
        val path = fragment.dataBinding.fragmentDevelopmentSettings
        // App.instance must be set before this runs, or the !! throws.
        PushService().showNotification(
            context = App.instance!!,
            pni = PushNotificationInfo(
                path.title.text.toString(),
                path.message.text.toString(),
                path.link.text.toString(),
                path.imageUrl.text.toString(),
                path.category.text.toString()
            ),
            channel = path.channelTag.text.toString(),
            smallIcon = null
        )
    }
}

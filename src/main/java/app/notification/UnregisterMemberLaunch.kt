/*
 * Unregisters the member's API token from push notifications only while the feature flag is on;
 * otherwise it logs and returns.
 */
package app.notification

import android.util.Log
import app.settings.FeatureFlags
import com.valvilio.shopping.notification.PushNotificationManager

/**
 * Unregister the current member session from push notifications.
 */
internal suspend fun unregisterMember() {
    Log.d(PushNotificationManager.tag, "unregisterMember() called launch")

    var enabled: Boolean
    run {
        enabled = FeatureFlags.isEnabled()
        if (!enabled) {
            // Returning here exits unregisterMember itself, since run is inline.
            return
        }

        val manager = PushNotificationManager.instance
        val token = manager.fetchApiToken()
        PushNotificationManager.unregisterToken(manager, token)
    }
}

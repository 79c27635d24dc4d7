/*
 * Registers for push using a fetched API token and a null second value, doing nothing when the
 * feature flag is disabled.
 */
package app.notification

import android.util.Log
import app.settings.FeatureFlags
import com.valvilio.shopping.notification.PushNotificationManager

suspend fun registerMember() {
    Log.d(PushNotificationManager.tag, "registerMember() called launch")
    if (!FeatureFlags.isEnabled()) return
    val apiToken: String? = PushNotificationManager.fetchApiToken()
    PushNotificationManager.registerWithToken(Pair(apiToken, null))
}

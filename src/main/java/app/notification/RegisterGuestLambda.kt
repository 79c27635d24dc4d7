/*
 * Registers for push with the default registration value paired with the mall UUID cookie, both
 * handed to registerWithToken.
 */
package app.notification

import android.util.Log
import app.session.GuestCookieManager
import com.valvilio.shopping.notification.PushNotificationManager

suspend fun registerGuest() {
    Log.d(PushNotificationManager.tag, "registerGuest() called launch")
    val registerDefault: Pair<String?, String?> = Pair(
        PushNotificationManager.registerDefault(),
        GuestCookieManager.getMallUuid()
    )
    PushNotificationManager.registerWithToken(registerDefault)
}

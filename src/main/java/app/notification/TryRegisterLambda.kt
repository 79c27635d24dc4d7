/*
 * Picks a token pair by feature flag and hands it to registerWithToken, letting any exception
 * propagate.
 */
package app.notification

import android.util.Log
import com.valvilio.shopping.notification.PushNotificationManager
import app.session.GuestCookieManager
import app.settings.FeatureFlags

class TryRegisterLambda {

  @Suppress("LongMethod")
  suspend operator fun invoke() {
    Log.d(PushNotificationManager.TAG, "tryRegisterWithOneRetry() called launch")
    // With the flag on, the second value is null; otherwise it carries the guest mall UUID.
    val tokens = if (FeatureFlags.isEnabled()) {
      Pair(PushNotificationManager.fetchApiToken(), null)
    } else {
      Pair(
        PushNotificationManager.registerDefault(),
        GuestCookieManager.getMallUuid(),
      )
    }

    PushNotificationManager.registerWithToken(tokens)
  }
}

/*
 * Registers the device and member tokens with the push manager under a feature-flag-chosen API
 * token, wrapping any exception in a Result.
 */
package app.notification

import com.valvilio.shopping.notification.PushNotificationManager
import app.settings.FeatureFlags
import java.util.Date

class RegisterLambda(
  private val deviceToken: String,
  private val memberToken: String,
  private val eventTime: Date,
) {

  suspend operator fun invoke() = runCatching {
    if (FeatureFlags.isEnabled()) {
      PushNotificationManager.fetchApiToken()
    } else {
      PushNotificationManager.registerDefault()
    }
      ?.let {
        PushNotificationManager.getPushManager().l(
          it,
          deviceToken,
          memberToken,
          eventTime,
          RecordSource(),
          RecordTarget(),
        ).get()
      }
  }
}

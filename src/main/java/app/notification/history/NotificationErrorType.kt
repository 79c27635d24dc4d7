package app.notification.history

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.valvilio.shopping.R

/** The texts and button colours of the list's error bodies (see ErrorBody). */
enum class NotificationErrorType(
    val title: Int,
    val button: Int,
    val buttonBackgroundColor: Int,
    val buttonContentColor: Int
) {
    NO_LOGIN(R.string.login_prompt, R.string.login, R.color.red_500, R.color.white),
    NO_MESSAGE(R.string.no_notification, R.string.string_ok, R.color.white, R.color.text_primary)
}

/** The button of the empty list leaves the screen. */
fun FragmentActivity.ErrorNoMessage() {
    finish()
}

/** The system settings page of this app, where its notifications are turned on. */
fun Context.openAppSettings() {
    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
}

/*
 * Receives the login screen's result as a success flag plus an optional exception. It logs both
 * and reports any exception whether or not login succeeded.
 */
package app.notification.ui

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import app.settings.FeatureFlags
import reporting.ErrorReporter
import com.valvilio.shopping.notification.list.NotificationListActivity

internal class NotificationLoginResultCallback(private val activity: NotificationListActivity) :
    ActivityResultCallback<Pair<Boolean, Exception?>> {

    override fun onActivityResult(result: Pair<Boolean, Exception?>) {
        val (success, exception) = result

        Log.d(activity::class.java.simpleName, "loginActivityLauncher: $success, $exception")

        exception?.let {
            ErrorReporter.getInstance().report(it)
        }

        // The notification list closes itself only after a successful login while the notification
        // icon V2 flag is on. Otherwise it stays open.
        if (success && FeatureFlags.isEnabledNotificationIconV2()) {
            activity.finish()
        }
    }
}

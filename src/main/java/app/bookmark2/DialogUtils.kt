/*
 * Shows modal alert dialogs with one OK button on a given activity. The permission dialog fills
 * the generic alert with the title and message of an ErrorPageType entry.
 */
package app.bookmark2

import android.app.Activity
import android.app.AlertDialog
import com.valvilio.shopping.R

object DialogUtils {
    /**
     * Generic function to build an alert
     */
    @JvmStatic
    fun showAlert(activity: Activity, title: String?, message: String?) {
        val builder = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                activity.getString(R.string.android_ok_alert_button_title),
                OkClickListener(activity)
            )

        val alert = builder.create()
        alert.show()
    }

    /**
     * Shows the permission warning dialog
     * @param activity Activity invoking the dialog
     */
    @JvmStatic
    fun showPermissionDialog(activity: Activity) {
        val permissionMessage = ActivityDialogs.ErrorPageType.DD
        showAlert(
            activity,
            permissionMessage.title(activity),
            permissionMessage.message(activity)
        )
    }
}

/*
 * Opens a confirmation dialog for the delete action when its view is clicked. Choosing delete
 * hands off to ConfirmDeleteListener, and cancel goes to DialogDismissListener.
 */
package app.notification.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.R
import com.valvilio.shopping.notification.list.NotificationListActivity

internal class ConfirmDialogClickListener(private val activity: NotificationListActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {
            AlertDialog.Builder(this).run {
                setTitle(R.string.notification_setting_bottom_delete)
                setMessage(getString(R.string.notification_setting_bottom_delete_content))
                // Inside run, this is the builder, so this@with is needed to pass the activity
                // itself to ConfirmDeleteListener.
                b(R.string.common_delete, ConfirmDeleteListener(this@with))
                setNegativeButton(
                    R.string.common_action_cancel,
                    DialogDismissListener()
                )
                a()
            }.also { d ->
                d.show()
                // The buttons are recoloured only after show(), because AlertDialog returns no
                // buttons before it is created. The positive button gets danger_2 and the negative
                // one gets text_light_red.
                d.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(this, R.color.danger_2))
                d.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(this, R.color.text_light_red))
            }
        }
    }

}

/*
 * Responds to a merchant notification setting value. Null is ignored, and true updates the
 * merchant selection from the activity's view type. False asks the user to confirm turning
 * merchant notifications off.
 */
package app.notification.ui

import android.graphics.Typeface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.R
import com.valvilio.shopping.notification.NotificationViewModel
import com.valvilio.shopping.notification.list.NotificationListActivity

internal class MerchantToggleHandler(
    private val viewModel: NotificationViewModel,
    private val activity: NotificationListActivity
) : (Boolean?) -> Unit {

    override fun invoke(shouldShowMerchant: Boolean?) {
        shouldShowMerchant?.let {
            if (it) {
                // setMerchantSelected gets true only when the activity's viewType is MERCHANT, and
                // false for any other type.
                viewModel.setMerchantSelected(activity.viewType == NotificationListActivity.NotificationType.MERCHANT)
            } else {
                AlertDialog.Builder(activity).run {
                    setTitle(R.string.notification_settings_turn_off_merchant_notification)
                    setNegativeButton(
                        R.string.common_action_cancel,
                        DialogDismissListener()
                    )
                    // Confirming passes control to NegativeClickListener with the activity, while
                    // cancelling goes only through DialogDismissListener.
                    b(
                        R.string.notification_settings_turn_off,
                        NegativeClickListener(activity)
                    )
                    a()
                }.also { d ->
                    d.show()
                    // Styling is applied after show() so the buttons exist. The positive button is
                    // made bold, and both buttons use text_light_red.
                    d.getButton(AlertDialog.BUTTON_POSITIVE).run {
                        setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        setTextColor(ContextCompat.getColor(activity, R.color.text_light_red))
                    }
                    d.getButton(AlertDialog.BUTTON_NEGATIVE).run {
                        setTextColor(ContextCompat.getColor(activity, R.color.text_light_red))
                    }
                }
            }
        }
    }

}

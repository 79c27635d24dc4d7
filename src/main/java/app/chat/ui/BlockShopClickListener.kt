/*
 * Handles a tap on the block-shop option. It logs an event, closes the popup that held the option,
 * hides the chat keyboard and asks for confirmation in a dialog. The shop is not blocked here:
 * only the dialog's OK button, through BlockShopConfirmListener, carries the action on, and the
 * negative button just closes the dialog.
 */
package app.chat.ui

import android.app.AlertDialog
import android.view.View
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.room.ChatRoomActivity

class BlockShopClickListener(
    private val popup: PopupWindow,
    private val activity: ChatRoomActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        AnalyticsTracker.logEvent("chat_room_block", null)
        popup.dismiss()
        with(activity) {
            hideKeyboard(binding.inputEditText)
            AlertDialog.Builder(this)
                    .setMessage(getString(R.string.dialog_block_shop_message))
                    .setPositiveButton(R.string.ok, BlockShopConfirmListener(this))
                    .setNegativeButton(R.string.dialog_negative, null)
                    .create().apply {
                        // The dialog builds its button views when it is first shown, so getButton
                        // is called only after show().
                        show()
                        getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this@with, R.color.colorPrimary))
                        getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this@with, R.color.mf_primary_ltgrey))
                    }
        }
        // This runs as soon as the dialog appears, before the user has answered it.
        AnalyticsTracker2.trackExcept("chatroom-blockshop")
    }
}

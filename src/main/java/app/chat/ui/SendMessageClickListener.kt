/*
 * Handles the chat send button. It fires analytics first, including inquiry events for a shopper's
 * first message. It then rejects messages with a URL outside the allowed domain or longer than 300
 * characters, using a dialog. Otherwise it sends the message, clears the input and scrolls to the
 * newest message.
 */
package app.chat.ui

import android.app.AlertDialog
import android.view.View
import androidx.core.content.ContextCompat
import app.bookmark2.AppHelper
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.chat.room.ChatRoomViewModel.PreviewType

class SendMessageClickListener(private val activity: ChatRoomActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        if (activity.chatRole == ChatRole.SHOPPER) {
            val isNewChatRoom = activity.messageAdapter?.dataList?.isEmpty()
            // Comparing with true means a null adapter or list skips the inquiry event. Entry
            // types other than the two shown send nothing.
            if (isNewChatRoom == true) {
                val entryType = activity.entryPageType
                if (entryType == PreviewType.PRODUCT_DETAIL) {
                    AnalyticsTracker2.trackEvent("productinquiry-msg-s")
                } else if (entryType == PreviewType.ORDER_DETAIL) {
                    AnalyticsTracker2.trackEvent("orderinquiry-msg-s")
                }
            }
        }
        // This event fires for every tap, even when the message is then rejected.
        val eventName = "chat-msg-${activity.chatRole.trackingValue}"
        AnalyticsTracker2.trackEvent(eventName)

        val message = activity.binding.inputEditText.text.toString()

        // A rejected message stays in the input so the user can edit it.
        if (AppHelper.getIsContainURLButNotAtRakutenTwDomain(message)) {
            val dialog: AlertDialog =
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.dialog_title_expand_battery))
                    .setMessage(activity.getString(R.string.unable_to_send_message))
                    .setPositiveButton(R.string.dialog_ok_message, NoOpDialogListener())
                    .setCancelable(false)
                    .create()
            dialog.show()
            // -1 is the positive button. Buttons exist only after show(), so the color is set
            // afterwards.
            dialog.getButton(-1)
                .setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
            return
        }

        // Exactly 300 characters is still sent.
        if (message.length > 300) {
            val dialog: AlertDialog =
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.dialog_title_expand_battery))
                    .setMessage(
                        activity.getString(R.string.dialog_message_exceed_maximum_chat_text_length),
                    )
                    .setPositiveButton(R.string.dialog_ok_message, NoOpDialogListener())
                    .setCancelable(false)
                    .create()
            dialog.show()
            dialog.getButton(-1)
                .setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
        } else {
            activity.viewModel.sendTextMessage(message)
            // The input is cleared only on a successful send.
            activity.binding.inputEditText.setText("")
            activity.scrollToLatestMessage()
        }
    }
}

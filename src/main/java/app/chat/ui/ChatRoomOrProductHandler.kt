/*
 * Runs one of two unrelated callbacks chosen by kind. With 0, target is a chat room screen that
 * may prompt to leave the chat. With any other value, target is a product detail fragment, and the
 * invoked value is an error handler whose title and message are shown in an alert.
 */
package app.chat.ui

import app.bookmark2.DialogUtils
import app.errordialog.NetworkErrorHandler
import com.valvilio.shopping.chat.ChatRole
import chat.FirebaseManager
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.productdetail.ProductDetailFragment

class ChatRoomOrProductHandler(val target: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The casts throw if target is not of the expected type, so kind and target must
                // always be set together.
                val activity = target as ChatRoomActivity
                val ruptureStatus = activity.viewModel.shopUrl
                // The dialog appears only when the viewer is a shopper and shopUrl equals the
                // merchant-role auth uid; if either check fails, nothing happens.
                if (activity.chatRole == ChatRole.SHOPPER) {
                    val auth = FirebaseManager.getAuthForRole(ChatRole.MERCHANT)
                    if (ruptureStatus == auth.uid) {
                        activity.showLeaveChatDialog()
                    }
                }
            }
            else -> {
                val fragment = target as ProductDetailFragment
                val handler = value as NetworkErrorHandler?
                handler?.let {
                    val context = fragment.activity
                    context?.let {
                        DialogUtils.showAlert(
                            context,
                            handler.getErrorTitle(context),
                            handler.getErrorMessage(context)
                        )
                    }
                }
            }
        }
    }
}

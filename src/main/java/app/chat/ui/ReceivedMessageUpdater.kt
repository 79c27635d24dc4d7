/*
 * Handles one newly received message on run. It clears the empty state, marks the page as history,
 * and places the message in the list. It then posts read status for messages from others and
 * updates the chat time for shop auto-replies. A message with a cached image storage path takes
 * the position of the pending upload row that has the same uri.
 */
package app.chat.ui

import android.util.Log
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.chat.MessageType

class ReceivedMessageUpdater(
    private val message: Message,
    listener: ChatRoomActivity.MessageDataListener,
    private val activity: ChatRoomActivity
) : Runnable {
    override fun run() {
        activity.viewModel.emptyState.k(false)
        activity.lastTrackedPage = "chat-room-history"
        val messageTaskInfoPair: Unit? =
            message.image?.storagePath?.let {
                ResultCache.cache[it]
            }?.let {
                activity.messageAdapter?.run {
                    val target = messages.find { i ->
                        i.second?.uri == it.uri
                    }
                    // A found row makes this block yield Unit, which is non-null and skips the
                    // insert below; the else branch yields null.
                    if (target != null) {
                        val position = messages.indexOf(target)
                        if (position != -1) {
                            messages.removeAt(position)
                            val pair = insertMessage(message, it)
                            insertPairAt(position, pair)
                        }
                    } else null
                }
            }
        // A cached match with a present adapter but no matching row falls through to the insert
        // below.
        if (messageTaskInfoPair == null) { //Assures that any message is passed to adapter
            ChatRoomActivity.onMessageInserted(activity, message)
        }
        if (message.sender != null && message.sender != activity.chatRole.userId) {
            activity.viewModel.messageStatus.post(activity.viewModel.currentStatus())
        }
        if (message.type == MessageType.SHOP_AUTO_REPLY) {
            message.time?.let {
                Log.d(ChatRoomActivity.TAG, "update by onReceivedNewData: $it")
                activity.viewModel.updateChatTime(it)
            }
        }
    }
}

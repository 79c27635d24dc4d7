/*
 * Applies the first batch of chat history to the room screen on run. It updates the empty flag and
 * page tracking, loads the messages into the adapter, and posts read status and the auto-reply
 * time. It then re-attaches still-running image uploads for this shop, so they show again as
 * pending rows. Upload rows are matched to ResultCache entries by storage path.
 */
package app.chat.ui

import android.os.Handler
import android.os.Looper
import android.util.Log
import chat.FirebaseManager
import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.chat.room.ChatRoomActivityHolder
import uploads.UploadTaskListener

class HistoryInitTask(
    private val activity: ChatRoomActivity,
    private val messages: List<Message>,
    private val shopUrl: String?,
) : Runnable {
    override fun run() {
        activity.viewModel.emptyState.k(messages.isEmpty())
        var trackPage = if (messages.isNotEmpty()) {
            "chat-room-history"
        } else {
            "chat-room-empty"
        }
        Log.d(ChatRoomActivity.TAG, "onInitData() called, trackChatRATPV $trackPage, ${activity.lastTrackedPage}")
        // When no page has been tracked yet, the page view is sent; otherwise the new page name is
        // only stored, without sending.
        if (activity.lastTrackedPage.isEmpty()) {
            activity.trackChatRatPageView(trackPage)
        } else {
            activity.lastTrackedPage = trackPage
        }

        if (messages.isNotEmpty()) {
            val adapter = activity.messageAdapter
            if (adapter != null) {
                val newMessages = messages.toMutableList()
                    .map<Message, Pair<Message, UploadTaskInfo?>> { it to null }
                    .toMutableList()
                // Worked example: 1 message with 0 shown gives dc 2, delta 2, count 2. 5 messages
                // with 0 shown gives count 5. 5 messages with 4 shown gives delta 1 and count 2.
                // If the adapter already holds dc or more, the count stays dc.
                val oldSize = adapter.messages.size
                var dc = newMessages.size
                if (dc == 1) {
                    dc++
                }
                adapter.displayCount = dc
                if (oldSize < dc) {
                    val delta = dc - oldSize
                    // A single new item still gets a display count of two
                    val newDc = if (delta != 1) delta else 2
                    adapter.displayCount = newDc
                }
                adapter.messages = newMessages
                adapter.refreshItems()
            }
            // Status is posted only if some message has a non-null sender other than this user.
            if (messages.any { it.sender != null && it.sender != activity.chatRole.userId }) {
                activity.viewModel.messageStatus.post(activity.viewModel.currentStatus())
            }
            val lastTime =
                messages.find { it.type == MessageType.SHOP_AUTO_REPLY }?.time
            lastTime?.let {
                Log.d(ChatRoomActivity.TAG, "update by onInitData: $it")
                activity.viewModel.updateChatTime(it)
            }
        }
        val userId = activity.viewModel.userId
        shopUrl?.let {
            val listener = ChatRoomActivityHolder(activity)
            // Re-attach to uploads of this chat that are still running and show them as pending images
            FirebaseManager.getStorageForRole(activity.chatRole).reference
                .child("/images/chat/$userId/$shopUrl/")
                .activeUploadTasks
                .filter { it.isInProgress }
                .filterNotNull()
                .mapNotNull { task ->
                    task.a(null, UploadTaskListener(listener))
                    val storage = task.snapshot.storage
                    Log.d("ImageUploadTaskManager", storage.path)
                    ResultCache.cache[storage.path]
                }
                .forEach { taskInfo ->
                    Handler(Looper.getMainLooper()).postDelayed({
                        activity.messageAdapter?.run {
                            messages.add(
                                0,
                                Message(sender = chatRole.userId, type = MessageType.IMAGE) to taskInfo
                            )
                            notifyItemInserted(0)
                        }
                        activity.scrollToLatestMessage()
                    }, 500)
                }
        }
    }
}

/*
 * Applies an updated message to the list on run. If the image storage path has a ResultCache
 * entry, the row whose pending upload has the same uri is swapped for the message, refreshed with
 * a payload, and its cache entry removed. A cache hit ends the run even with no matching row or
 * adapter. Otherwise, updateMessage handles the message.
 */
package app.chat.ui

import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.room.ChatRoomActivity

class ImageMessageUpdater(
    private val message: Message,
    listener: ChatRoomActivity.MessageDataListener,
    private val activity: ChatRoomActivity
) : Runnable {
    override fun run() {
        val failedTask = message.image?.storagePath?.let { path ->
            ResultCache.cache[path]?.also { taskInfo ->
                val adapter = activity.messageAdapter
                if (adapter == null) {
                    return
                }
                val target = adapter.messages.find { i ->
                    i.second?.uri == taskInfo.uri
                }
                target?.let {
                    message.image?.storagePath?.let { ResultCache.cache.remove(it) }
                    val position = adapter.messages.indexOf(target)
                    adapter.messages[position] = message to taskInfo
                    adapter.notifyItemChanged(position, taskInfo)
                }
                return
            }
        }
        if (failedTask == null) {
            val adapter = activity.messageAdapter
            if (adapter == null) {
                return
            }
            adapter.updateMessage(message)
            return
        }
    }
}

package app.chat.ui

import app.bookmark.action2.OnActionListener
import com.valvilio.shopping.chat.room.ChatRoomActivity

class ChatRoomLoadTrigger(private val activity: ChatRoomActivity) : OnActionListener {
    /**
     * Any action reloads the whole chat room list.
     */
    override fun onAction() {
        val viewModel = activity.viewModel
        viewModel.loadChatRoomList()
    }
}

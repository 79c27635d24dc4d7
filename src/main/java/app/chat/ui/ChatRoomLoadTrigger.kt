package app.chat.ui

import com.valvilio.shopping.common.productlisting.ProductListingListener
import com.valvilio.shopping.chat.room.ChatRoomActivity

class ChatRoomLoadTrigger(private val activity: ChatRoomActivity) : ProductListingListener {
    /**
     * Reaching the end of the list loads the next page of messages.
     */
    override fun onLoadMore(position: Int) {
        val viewModel = activity.viewModel
        viewModel.loadMessages()
    }
}

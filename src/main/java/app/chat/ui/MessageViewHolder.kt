/*
 * Keeps one message row's bindings, room view model and colour style. Each holder creates its own
 * ImageMessageViewModel, and that model stays with the holder when the holder is recycled.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessageCardBinding
import com.valvilio.shopping.chat.room.ChatRoomViewModel

class MessageViewHolder(
    val binding: MessageCardBinding,
    val chatRoomViewModel: ChatRoomViewModel,
    val messageStyle: ColoredStyle
) : RecyclerView.ViewHolder(binding.root) {
    val imageMessageViewModel: ImageMessageViewModel = ImageMessageViewModel()
}

/*
 * Holder for one message row; each holder creates its own ImageBinder.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.MessageItemBinding

class MessageViewHolder2(
    val binding: MessageItemBinding,
    val messageStyle: MessageStyle
) : RecyclerView.ViewHolder(
    binding.root,
) {
    val viewModel = ImageBinder()
}

/*
 * Binds a message from the other side into its row. The data-binding variables are set and
 * flushed, and the text goes straight into the bubble with link clicks enabled. Image messages
 * load their url through the holder's own image view model, which shows a progress bar.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.chat.utils.ChatUtils
import com.valvilio.shopping.databinding.ChatDialogOppositeBinding

@StabilityInferred(parameters = 0)
internal class OppositeViewHolder(
    private val binding: ChatDialogOppositeBinding,
    private val viewModel: ChatImageMessageViewModel = ChatImageMessageViewModel(),
    private val messageStyle: ChatMessageStyle,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(message: Message, firstOfGroup: Boolean) {
        binding.message = message
        binding.messageStyle = messageStyle
        binding.firstOfGroup = firstOfGroup
        binding.executePendingBindings()
        binding.textBubble.text = message.text
        ChatUtils.setUrlOnClickListener(binding.textBubble)
        if (message.type == MessageType.IMAGE) {
            viewModel.loadImage(
                binding.partialImageBinding.imageView,
                message.image?.url,
                null,
                binding.partialImageBinding.progressBar
            )
        }
    }
}

/*
 * Binds an order message row by setting its message, grouping flag and style on the data binding
 * and flushing them at once, so a reused row shows the new values before it is drawn.
 */
package com.valvilio.shopping.chat.room

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.databinding.ChatDialogOrderDetailBinding

@StabilityInferred(parameters = 0)
internal class OrderDetailViewHolder(
    private val binding: ChatDialogOrderDetailBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        message: Message,
        firstOfGroup: Boolean,
        messageStyle: ChatMessageStyle
    ) {
        binding.message = message
        binding.firstOfGroup = firstOfGroup
        binding.messageStyle = messageStyle
        binding.executePendingBindings()
    }
}

/*
 * Binds one shop message row in a RecyclerView. The message, the message before it and the shop
 * avatar URL go to the data binding, which is flushed at once. Links in the text are then made
 * clickable, and image messages have their picture loaded with a progress bar.
 */
package com.valvilio.shopping.chat.room

import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.chat.utils.ChatUtils
import com.valvilio.shopping.databinding.ChatDialogShopBinding

class ShopViewHolder(
    val binding: ChatDialogShopBinding,
    val viewModel: ChatImageMessageViewModel = ChatImageMessageViewModel()
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(prevMessage: Message?, message: Message, shopAvatarUrl: String) {
        binding.message = message
        binding.prevMessage = prevMessage
        binding.shopAvatarUrl = shopAvatarUrl
        binding.executePendingBindings()
        ChatUtils.setUrlOnClickListener(binding.tvMessage)
        if (message.type == MessageType.IMAGE) {
            // The third argument is null here, where user rows pass the upload task's bitmap, so
            // the image can only come from its URL.
            viewModel.loadImage(
                binding.ivMessage,
                message.image?.url,
                null,
                binding.progressBar)
        }
    }
}

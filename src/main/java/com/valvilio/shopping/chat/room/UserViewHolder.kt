/*
 * Binds the user's own chat messages into list rows and tracks their read and upload state.
 * bindUserMessage first sets the read flag, then binds the message. For images it keeps a progress
 * bar while the message lacks a document id and loads the URL or the upload's local bitmap.
 * updateUploadProgress rebinds a message and, once its image has a URL, waits off the main thread
 * until Glide can fetch it, then hides the bar and sets the time.
 */
package com.valvilio.shopping.chat.room

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.ChatBindingAdapter
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.chat.utils.ChatUtils
import com.valvilio.shopping.common.CollectionExt
import com.valvilio.shopping.databinding.ChatDialogUserBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ExecutionException

class UserViewHolder(
    val binding: ChatDialogUserBinding,
    val chatRoomViewModel: ChatRoomViewModel,
    val imageMessageViewModel: ChatImageMessageViewModel = ChatImageMessageViewModel()
) : RecyclerView.ViewHolder(binding.root) {
    fun bindUserMessage(
        prevMessage: Message?, message: Message, taskInfo: UploadTaskInfo?
    ) {
        // This runs before binding.message is set, so the message already carries its read flag
        // when the binding receives it.
        updateReadLabel(message)
        binding.message = message
        binding.prevMessage = prevMessage
        // This is reset on every bind because rows are recycled; only an image without a document
        // id shows the bar again below.
        binding.progressBar.visibility = View.GONE
        when (message.type) {
            MessageType.TEXT -> {
                ChatUtils.setUrlOnClickListener(binding.tvMessage)
            }
            MessageType.IMAGE -> {
                // An image message without a document id keeps the progress bar visible, and when
                // an upload task exists the text also says it is sending.
                if (message.documentId == null) {
                    binding.progressBar.visibility = View.VISIBLE
                    taskInfo?.also {
                        binding.tvMessage.setText(R.string.chat_message_sending)
                    }
                }
                imageMessageViewModel.loadImage(
                    imageView = binding.ivMessage,
                    message.image?.url,
                    taskInfo?.bitmap,
                    binding.progressBar)
            }
            else -> {
            }
        }
        binding.executePendingBindings()
    }

    fun updateReadLabel(message: Message) {
        // This reports the row's current adapter position to the view model on every read-label
        // update.
        chatRoomViewModel.updatePosition(bindingAdapterPosition)
        // The flag is set only when both times are non-null. For example, last seen 10:05 and
        // message 10:00 gives read true, while equal times give false because after is strict.
        CollectionExt.nonNullArgs(chatRoomViewModel.shopLastSeenTime.value, message.time) { shopLastSeenTime, messageTime ->
            message.read = shopLastSeenTime.after(messageTime)
        }
    }

    fun updateUploadProgress(message: Message) {
        binding.message = message
        // Nothing happens until the image has a URL.
        message.image?.url?.let { url ->
            chatRoomViewModel.viewModelScope.launch(Dispatchers.Main) {
                // Wait until the uploaded image can be fetched before hiding the progress bar
                withContext(Dispatchers.IO) {
                    try {
                    Glide
                        .with(binding.root.context)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .submit()
                        .get()
                    } catch (e: ExecutionException) {
                    }
                }
                binding.progressBar.visibility = View.GONE
                ChatBindingAdapter.setChatTime(binding.tvMessageTime, message)
            }
        }
    }
}

/*
 * Binds one chat row for a message sent by the current user to a data-binding layout. bind records
 * the row's position and read state, sets the message, style and grouping variables, then fills in
 * text or sets up an image load through imageMessageViewModel. bindImageMessage is a separate
 * path: it fetches the image into Glide's caches off the main thread, then hides the progress bar
 * and sets the time. Both paths write binding.message, which the second checks before touching a
 * row that may have been reused.
 */
package com.valvilio.shopping.chat.room

import androidx.core.view.isVisible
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
import com.valvilio.shopping.databinding.ChatDialogSelfBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelfViewHolder(
    private val binding: ChatDialogSelfBinding,
    private val chatRoomViewModel: ChatRoomViewModel,
    private val imageMessageViewModel: ChatImageMessageViewModel = ChatImageMessageViewModel(),
    private val messageStyle: ChatMessageStyle,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        message: Message,
        taskInfo: UploadTaskInfo?,
        isFirstOfGroup: Boolean,
    ) {
        // Runs before any view is set, so the visible position and isRead are updated even when
        // the rest of the bind only fills text.
        updateReadStatus(message)

        binding.message = message
        binding.messageStyle = messageStyle
        binding.firstOfGroup = isFirstOfGroup

        // Hide the image loading/uploading
        binding.partialImage.progressBar.isVisible = false

        //Config chat message for Text and Image types
        if (message.isTextType()) {
            binding.messageText.text = message.text
            // Applied again on every bind, because recycled rows reuse the same TextView.
            ChatUtils.setUrlOnClickListener(binding.messageText)
        } else if (message.type == MessageType.IMAGE) {
            // Reset image and show progress dialog
            binding.partialImage.imageView.setImageDrawable(null)
            // A message without a documentId keeps the progress bar visible, and the size-limit
            // text is shown only when upload task info is also present.
            if (message.documentId == null) {
                binding.partialImage.progressBar.isVisible = true
                // If uploading...
                // If upload fails, show the reason
                if (taskInfo != null) {
                    binding.messageText.setText(R.string.text_over_the_message_size)
                }
            }

            // The URL may be null, and the upload bitmap is passed too, so imageMessageViewModel
            // decides which source to show and when to hide the progress bar.
            imageMessageViewModel.loadImage(
                binding.partialImage.imageView,
                message.image?.url,
                taskInfo?.bitmap,
                binding.partialImage.progressBar
            )
        }

        // Applies the binding variables now rather than on the next frame, so a recycled row
        // doesn't briefly show the previous message.
        binding.executePendingBindings()
    }

    fun updateReadStatus(message: Message) {
        chatRoomViewModel.recordVisibleItem(bindingAdapterPosition)
        // isRead is true only when the other side's last-seen time is after this message's time.
        CollectionExt.safeLet(chatRoomViewModel.oppositeLastSeenTime.value, message.time) { lastSeenTime, messageTime ->
            message.isRead = lastSeenTime.after(messageTime)
        }
    }

    fun bindImageMessage(message: Message) {
        binding.message = message
        val imageMessage = message.image?.url ?: return
        // The coroutine belongs to the view model, not to this holder, so it can finish after the
        // row has been rebound.
        chatRoomViewModel.viewModelScope.launch(Dispatchers.Main) {
            // Load the image off the main thread before hiding the progress indicator
            try {
                // submit().get() blocks until Glide finishes, so it must run on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    Glide.with(binding.root.context)
                        .load(imageMessage)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .submit()
                        .get()
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation still stops the coroutine instead of being caught by
                // the generic handler below.
                throw e
            } catch (e: Exception) {
                // The image could not be fetched; the row is still updated below.
            }
            // Compares by reference: if the holder now shows another message, the late result must
            // not change its views.
            if (binding.message !== message) return@launch
            binding.partialImage.progressBar.isVisible = false
            ChatBindingAdapter.setChatTime(binding.chatTime, message)
        }
    }
}

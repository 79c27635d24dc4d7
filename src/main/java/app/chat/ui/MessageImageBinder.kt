/*
 * Loads a message's image through Glide with every disk cache strategy, then updates the row: it
 * hides the avatar spacer and sets the time label. bind suspends, so it must be called from a
 * coroutine. The blocking load runs on the IO dispatcher.
 */
package app.chat.ui

import android.view.View
import chat.ChatViewBinder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.valvilio.shopping.chat.Message
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageImageBinder(
    private val viewHolder: MessageViewHolder,
    private val message: Message,
    private val imageUrl: String
) {
    suspend fun bind() {
        val binding = viewHolder.binding
        withContext(Dispatchers.IO) {
            // Loads the image on the IO dispatcher and waits until it is ready
            Glide.with(viewHolder.binding.root.context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .submit()
                .get()
        }

        // These view updates run back on the caller's dispatcher, and only if the load did not
        // throw.
        binding.avatarBinding.spacer.visibility = View.GONE
        ChatViewBinder.setMessageTime(binding.tvMessageTime, message)
    }
}

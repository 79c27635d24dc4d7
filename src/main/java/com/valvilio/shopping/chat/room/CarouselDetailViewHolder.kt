/*
 * Shows one carousel message as a horizontal list of product cards and keeps its scroll position
 * through ScrollState.Callback. bind stores the message's document id, pushes the message fields
 * into the data binding, then submits the carousel contents. The state key is built from that
 * stored id, so saving and restoring apply to the last bound message. saveState also empties the
 * list, so bind must run again before the cards reappear.
 */
package com.valvilio.shopping.chat.room

import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.common.ui.ScrollState
import com.valvilio.shopping.databinding.ChatDialogCarouselDetailBinding

class CarouselDetailViewHolder(
    private val binding: ChatDialogCarouselDetailBinding
) : RecyclerView.ViewHolder(binding.root), ScrollState.Callback {

    /**
     * Null before the first bind, which makes the key "carousel_detail#null".
     */
    private var messageDocumentId: String? = null

    private val adapter = CarouselDetailAdapter()

    init {
        binding.messageList.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            it.addItemDecoration(CarouselDetailItemDecoration(it))
        }
    }

    fun bind(
        message: Message,
        firstOfGroup: Boolean,
        isSelfMessage: Boolean,
        messageStyle: ChatMessageStyle
    ) {
        messageDocumentId = message.documentId
        binding.message = message
        binding.firstOfGroup = firstOfGroup
        binding.isSelfMessage = isSelfMessage
        binding.messageStyle = messageStyle
        // Applies the new values now rather than at the next frame.
        binding.executePendingBindings()
        // A message without a carousel shows an empty list.
        adapter.submitList(message.carousel?.getContents() ?: emptyList())
    }

    override val scrollStateKey: String
        get() = "carousel_detail#$messageDocumentId"

    override fun saveState(): Parcelable {
        // Throws if there is no layout manager or it returns no state.
        val state = requireNotNull(binding.messageList.layoutManager?.onSaveInstanceState())
        // Clear the list so the carousel items are not held; bind submits them again.
        adapter.submitList(null)
        return state
    }

    override fun restoreState(state: Parcelable) {
        binding.messageList.layoutManager?.onRestoreInstanceState(state)
    }
}

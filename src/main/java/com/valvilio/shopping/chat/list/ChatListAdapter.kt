/*
 * Shows chat channels as RecyclerView rows. Submitted lists are diffed by channel id, and each
 * row's avatar is bound either as a coloured text badge or as a loaded image. Row clicks and
 * end-of-list binds go to ChatListListener. The submitList overrides record how many rows the
 * incoming list adds before ListAdapter runs its diff, and onBindViewHolder passes that count to
 * BaseListAdapter.checkScrollToEnd. The view holder is an inner class, so it reads the adapter's
 * chatRole and itemCount directly.
 */
package com.valvilio.shopping.chat.list

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.App
import com.valvilio.shopping.common.productlisting.ProductListingBindingAdapter
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.common.BaseListAdapter
import com.valvilio.shopping.databinding.ChatListItemBinding

class ChatListAdapter(
    private val viewModel: ChatListViewModel,
    private val chatRole: ChatRole,
    private val listener: ChatListListener
) : ListAdapter<ChatChannelViewData, ChatListAdapter.ChannelViewHolder>(diffCallback()) {

    companion object {
        // Rows are the same channel when their document ids match.
        fun diffCallback() = object : DiffUtil.ItemCallback<ChatChannelViewData>() {
            override fun areItemsTheSame(oldItem: ChatChannelViewData, newItem: ChatChannelViewData) =
                oldItem.chatChannel.id == newItem.chatChannel.id

            // Relies on ChatChannelViewData's own equality, so any field it compares that changes
            // causes the row to be rebound.
            override fun areContentsTheSame(oldItem: ChatChannelViewData, newItem: ChatChannelViewData) =
                oldItem == newItem
        }
    }

    /**
     * Rows added by the latest submitted list, written before each diff and read on every bind;
     * for example, current 20 and new 30 gives 10, and a shorter new list gives 0.
     */
    private var diffCount = 0

    // A diff of a single item is counted as two
    private fun setDiffCount(value: Int) {
        // Examples: 0 stays 0, 1 becomes 2, 5 stays 5.
        diffCount = when (value) {
            1 -> 2
            else -> value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = ChatListItemBinding.inflate(layoutInflater, parent, false)
        return ChannelViewHolder(itemBinding, listener)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // Every bind hands the position, the current size and the pending added-row count to the
        // shared helper, with onScrollToEnd as its callback.
        BaseListAdapter.checkScrollToEnd(position, currentList.size, diffCount, viewModel, listener::onScrollToEnd)
    }

    override fun submitList(list: List<ChatChannelViewData>?) {
        // Routes through the two-argument overload so the added-row count is also set when no
        // commit callback is given.
        this.submitList(list, null)
    }

    override fun submitList(list: List<ChatChannelViewData>?, commitCallback: Runnable?) {
        // Reads currentList before super replaces it, and a null list counts as size 0, so the
        // result is never negative.
        setDiffCount(maxOf(0, (list?.size ?: 0) - currentList.size))
        super.submitList(list, commitCallback)
    }

    inner class ChannelViewHolder(
        val binding: ChatListItemBinding,
        val listener: ChatListListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(item: ChatChannelViewData, holder: ChannelViewHolder, view: View) {
            val documentId = item.chatChannel.id

            // Channels with a null or empty id swallow the click, and the listener is never
            // called.
            if (!documentId.isNullOrEmpty()) {
                holder.listener.onChannelClick(documentId)
            }
        }

        fun bind(data: ChatChannelViewData) {
            // A fresh row view model is built on each bind from the role and this channel's avatar
            // type.
            val item = ChatListItemViewModel(chatRole, data.avatarData.type)
            // Marks the row as last only when its position at bind time is the final index.
            item.lastItem = bindingAdapterPosition == itemCount - 1
            item.bind(itemView.context, data)
            val view = binding.newBadge
            when (data.avatarData) {
                is TextAvatar -> {
                    view.text = data.avatarData.text
                    binding.newBadge.setTextColor(data.avatarData.textColor)
                    binding.cardContainer.setCardBackgroundColor(data.avatarData.backgroundColor)
                }

                is ImageAvatar -> {
                    // Image rows clear the card colour, and the same placeholder drawable is shown
                    // while loading and when the load fails.
                    binding.cardContainer.setCardBackgroundColor(Color.TRANSPARENT)
                    binding.avatarImage.setDefaultImageResId(R.drawable.ic_account_1)
                    binding.avatarImage.setErrorImageResId(R.drawable.ic_account_1)
                    binding.avatarImage.setImageUrl(data.avatarData.url, ProductListingBindingAdapter.imageLoader)
                }
            }
            binding.executePendingBindings()
            binding.itemViewModel = item
            // The listener is replaced on every bind, so it always captures the data currently
            // shown in this recycled row.
            itemView.setOnClickListener {
                onItemClick(data, this, it)
            }
        }
    }
}

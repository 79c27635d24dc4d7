/*
 * Backs the chat room list with (message, upload task) pairs kept in descending time order, so the
 * newest row is at index 0. Each pair maps to one of five row types, and a matching holder is
 * created and bound for it. addMessage and relocateTask place rows through insertSorted, while
 * prependTask puts a row at the top. updateMessage triggers a partial rebind, and replaceMessage
 * rebinds the whole row. Scroll positions of recycled rows go into scrollStates and are restored
 * once on the next bind.
 */
package com.valvilio.shopping.chat.room

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.MessageType
import com.valvilio.shopping.common.BaseListAdapter
import com.valvilio.shopping.common.ui.ScrollState
import com.valvilio.shopping.databinding.ChatDialogCarouselDetailBinding
import com.valvilio.shopping.databinding.ChatDialogOppositeBinding
import com.valvilio.shopping.databinding.ChatDialogOrderDetailBinding
import com.valvilio.shopping.databinding.ChatDialogProductDetailBinding
import com.valvilio.shopping.databinding.ChatDialogSelfBinding

@StabilityInferred(parameters = 0)
class ChatRoomAdapter(
    private val chatRole: ChatRole,
    private val viewModel: ChatRoomViewModel,
    private val selfMessageStyle: ChatMessageStyle,
    private val oppositeMessageStyle: ChatMessageStyle
) :
    BaseListAdapter<Pair<Message, UploadTaskInfo?>, RecyclerView.ViewHolder>(viewModel) {

    /**
     * Holds per-row scroll positions keyed by each holder's scrollStateKey: onViewRecycled writes
     * to it, and the two-argument onBindViewHolder reads and then clears it. Both read the current
     * instance, so assigning a new ScrollState drops every saved position.
     */
    var scrollStates: ScrollState = ScrollState()

    /**
     * Moves an upload row to its sorted place once its message is known. The row is found by the
     * task's uri and removed, and the message is reinserted by time with the same task info. If no
     * row has that uri, nothing happens.
     */
    fun relocateTask(message: Message, taskInfo: UploadTaskInfo) {
        val pair = dataList.firstOrNull { it.second?.uri == taskInfo.uri }
        pair?.let {
            val index = dataList.indexOf(it)
            if (index != -1) {
                dataList.removeAt(index)
                val insertIndex = insertSorted(message, taskInfo)
                notifyItemMoved(index, insertIndex)
            }
        }
    }

    fun addMessage(message: Message): Int {
        val position = insertSorted(message, null)
        notifyItemInserted(position)
        return position
    }

    /**
     * Types 3 to 5 depend only on the message type, whoever sent it. Other types split into 1 when
     * the sender is the own role's senderType, compared by reference, and 2 otherwise. A null
     * sender throws IllegalArgumentException.
     */
    override fun getItemViewType(position: Int): Int {
        val message = dataList[position].first
        when (message.type) {
            MessageType.ORDER -> return 3
            MessageType.PRODUCT -> return 4
            MessageType.CAROUSEL -> return 5
            else -> {}
        }
        val sender = requireNotNull(message.sender) { "Invalid view type" }
        return if (sender === chatRole.senderType) 1 else 2
    }

    /**
     * Adds a local image row at the very top without sorting. Its sender is the own role, so
     * getItemViewType gives it type 1, a SelfViewHolder.
     */
    fun prependTask(task: UploadTaskInfo) {
        val placeholder = Message(sender = chatRole.senderType, type = MessageType.IMAGE)
        dataList.add(0, placeholder to task)
        notifyItemInserted(0)
    }

    /**
     * Scans from the top for the first row whose time is before the message's time and inserts
     * there, else appends at the end; rows with a null time are skipped. Example: with times 10,
     * 8, 5, a message at 9 returns index 1 and one at 4 returns index 3. A tie with 8 lands after
     * it, because before is strict.
     */
    fun insertSorted(message: Message, info: UploadTaskInfo?): Int {
        var position = dataList.size
        run loop@{
            dataList.forEachIndexed { i, pair ->
                val time = pair.first.time
                if (time != null && time.before(message.time)) {
                    position = i
                    return@loop
                }
            }
        }
        dataList.add(position, message to info)
        return position
    }

    /**
     * Swaps in the message for the row tracking this upload and keeps the task info. The task is
     * sent as payload so only bindImageMessage runs. The manager's record is removed only when the
     * message has a storage path.
     */
    fun updateMessage(message: Message, taskInfo: UploadTaskInfo) {
        val pair = dataList.firstOrNull { it.second?.uri == taskInfo.uri }
        pair?.let {
            message.image?.storagePath?.let { path -> ImageUploadTaskManager.removeTaskInfo(path) }

            val index = dataList.indexOf(it)
            dataList[index] = message to taskInfo
            notifyItemChanged(index, taskInfo)
        }
    }

    fun replaceMessage(message: Message) {
        // Matches by documentId and drops the task info, so afterwards the row binds as a plain
        // message.
        val pair = dataList.firstOrNull { it.first.documentId == message.documentId }
        val index = dataList.indexOf(pair)
        if (index != -1) {
            dataList[index] = message to null
        }
        notifyItemChanged(index)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A UploadTaskInfo payload assumes the row is a SelfViewHolder, which task rows made by
        // prependTask are.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else if (payloads[0] is UploadTaskInfo) {
            (holder as SelfViewHolder).bindImageMessage(dataList[position].first)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch must match a number returned by getItemViewType; only the self holder
        // receives the view model.
        return when (viewType) {
            1 -> {
                SelfViewHolder(
                    ChatDialogSelfBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    chatRoomViewModel = viewModel,
                    messageStyle = selfMessageStyle
                )
            }
            2 -> {
                OppositeViewHolder(
                    ChatDialogOppositeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    messageStyle = oppositeMessageStyle
                )
            }
            3 -> OrderDetailViewHolder(ChatDialogOrderDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            4 -> {
                ProductDetailViewHolder(
                    ChatDialogProductDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            5 -> {
                CarouselDetailViewHolder(
                    ChatDialogCarouselDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        val states = scrollStates
        if (holder is ScrollState.Callback) {
            // Remember the scroll position of the recycled item
            holder.saveState().let { states.set(holder.scrollStateKey, it) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With newest first, the next row is the older neighbour. firstOfGroup is true when that
        // neighbour came from another sender, and the last row always gets false. Example: senders
        // A, A, B at positions 0 to 2 give false, true, false.
        val next = if (position != itemCount - 1) dataList[position + 1].first else null
        val current = dataList[position].first
        val info = dataList[position].second
        val firstOfGroup = next != null && next.sender != current.sender
        when (getItemViewType(position)) {
            1 -> {
                (holder as SelfViewHolder).bind(current, info, firstOfGroup)
            }
            2 -> {
                (holder as OppositeViewHolder).bind(current, firstOfGroup)
            }
            3 -> {
                (holder as OrderDetailViewHolder).bind(current, firstOfGroup, style(current))
            }
            4 -> {
                (holder as ProductDetailViewHolder).bind(current, firstOfGroup, style(current))
            }
            5 -> {
                // The welcome text shows only on carousels sent by the own role.
                val showWelcomeMessage = current.sender == chatRole.senderType
                (holder as CarouselDetailViewHolder).bind(
                    current,
                    firstOfGroup,
                    showWelcomeMessage,
                    style(current)
                )
            }
        }
        checkEndReached(position)
        val states = scrollStates
        if (holder is ScrollState.Callback) {
            // Restore a previously saved scroll position once, then forget it
            states.getState(holder.scrollStateKey)?.let { holder.restoreState(it) }
            states.removeState(holder.scrollStateKey)
        }
    }

    /**
     * Own-role messages get selfMessageStyle; all others, including a null sender, get
     * oppositeMessageStyle.
     */
    private fun style(message: Message): ChatMessageStyle =
        if (message.sender == chatRole.senderType) selfMessageStyle else oppositeMessageStyle
}

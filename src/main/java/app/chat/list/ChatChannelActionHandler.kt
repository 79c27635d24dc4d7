package app.chat.list

import android.os.Parcelable
import android.util.Log
import androidx.lifecycle.viewModelScope
import chat.ChatManager
import com.valvilio.shopping.chat.ChatRole
import app.chat.listener.ChannelListCallback
import app.tracking.Analytics
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.chat.ChatChannel
import java.util.Date
import kotlinx.coroutines.launch

class ChatChannelActionHandler(val viewModel: ChatListViewModel) :
    ChannelListCallback<ChatChannel> {
    /**
     * Event triggered when a channel is removed
     */
    override fun onChannelRemoved(data: ChatChannel) {
        viewModel.viewModelScope.launch(viewModel.operationDispatcher) {
            // The filter and write run on operationDispatcher; a null LiveData value is treated as
            // an empty list.
            val originalChannels = viewModel.channelsLiveData.value ?: emptyList()
            val removedChannel =
                originalChannels.firstOrNull { it.chatChannel.id == data.id }
            if (removedChannel != null) {
                Log.d(
                    ChatListViewModel.TAG,
                    "onChatChannelRemoved: ${removedChannel.chatChannel.id} is going to be removed"
                )
                val newList = originalChannels.toMutableList()
                newList.remove(removedChannel)
                // A new list is assigned instead of editing the old one, so observers get a new
                // instance.
                viewModel.channelsLiveData.value = newList
            }
        }
    }

    /**
     * Event triggered when a new channel is added
     */
    override fun onChannelAdded(data: Parcelable) {
        // The cast throws if the Parcelable is not a ChatChannel.
        val channel = data as ChatChannel
        val shopUrl = channel.shopUrl
        if (shopUrl == null) {
            // can't load shop info without a shop url
            return
        }

        viewModel.viewModelScope.launch(viewModel.operationDispatcher) {
            // load shop for this channel
            viewModel.loadShopInfo(listOf(shopUrl))
            // prepend to current list
            viewModel.toViewData(channel)?.let {
                val currentList = viewModel.channelsLiveData.value ?: emptyList()
                // The first added channel ends the loading state for a list that was empty.
                viewModel.loadingLiveData.value = false
                val newList = currentList.toMutableList()
                newList.add(0, it)
                viewModel.channelsLiveData.value = newList
            }
        }
    }

    /**
     * Event triggered when a channel is modified
     */
    override fun onChannelModified(data: Parcelable) {

        val channel = data as ChatChannel
        val shopUrl = channel.shopUrl
        if (shopUrl == null) {
            // can't load shop info without a shop url
            return
        }
        viewModel.viewModelScope.launch(viewModel.operationDispatcher) {
            // load shop for this channel
            viewModel.loadShopInfo(listOf(shopUrl))

            // convert to view data
            val newData = viewModel.toViewData(channel)
            if (newData == null) {
                // A channel with no view data leaves the list unchanged.
                return@launch
            } else {
                val currentList = viewModel.channelsLiveData.value ?: emptyList()
                val channelToRemove =
                    currentList.firstOrNull { it.chatChannel.id == channel.id }
                // Compares by equality, so it finds the same element that firstOrNull matched by
                // id; stays -1 when that channel is not listed.
                val removeIndex = currentList.indexOfFirst { it == channelToRemove }
                // Top entry's time is the newest listed one; an empty list or a missing time
                // counts as Date(0).
                val latestLastMsgTime =
                    currentList.takeIf { it.isNotEmpty() }?.get(0)?.chatChannel?.lastMsgTime
                        ?: Date(0)
                val updateLastMsgTime = data.lastMsgTime ?: Date(0)
                val prevLastMsgTime = channelToRemove?.chatChannel?.lastMsgTime?.time
                // A missing previous time is null, which never equals a Long, so a listed channel
                // without a time always counts as changed.
                val sameLastMsgTime = prevLastMsgTime == updateLastMsgTime.time
                // move the channel to the top when its last message time changed,
                // or when it is not listed yet and is newer than the top channel
                val msgTimeChanged = (channelToRemove != null && !sameLastMsgTime)
                        || (channelToRemove == null
                        && currentList.isNotEmpty() && updateLastMsgTime.after(latestLastMsgTime))
                if (msgTimeChanged) {
                    val newList = currentList.toMutableList()
                    channelToRemove?.let { newList.remove(it) }
                    newList.add(0, newData)
                    // When the moved channel was the paging cursor, the cursor moves to the new
                    // last element so the next query still starts from the list's end.
                    if (viewModel.lastQuery == newData.chatChannel.id) {
                        viewModel.lastQuery = newList.last().chatChannel.id
                    }
                    viewModel.channelsLiveData.value = newList
                } else {
                    // in case of channel item already in the list, but just need to replace it with updated version
                    if (channelToRemove != null && removeIndex != -1) {
                        val newList = currentList.toMutableList()
                        newList.remove(channelToRemove)
                        newList.add(removeIndex, newData)
                        viewModel.channelsLiveData.value = newList
                    } else {
                        // else the updated channel is not in current list , no need to update
                        Log.d(ChatListViewModel.TAG, "Updated channel not in list, skipped")
                    }
                }
            }
        }
    }

    override fun onChannelsLoaded(data: ArrayList<*>) {
        val channels = data as List<ChatChannel>
        viewModel.viewModelScope.launch(viewModel.operationDispatcher) {
            val chatRole = viewModel.chatRole
            // only take at most top 10 channels for preview
            val firstChatChannels = channels.take(10)
            // load associated shops for channels
            val shopUrls = firstChatChannels.mapNotNull { it.shopUrl }
            viewModel.loadShopInfo(shopUrls)
            val previewData = viewModel.mapToViewData(firstChatChannels)
            // An empty preview clears the cursor and list, and loading is set true rather than
            // false.
            if (previewData.isEmpty()) {
                Log.d(ChatListViewModel.TAG, "initChatChannelList but no data after filtering")
                // Without a preview there is no last item to page from.
                viewModel.lastQuery = null
                viewModel.channelsLiveData.value = emptyList()
                viewModel.loadingLiveData.value = true
                // track the empty list for shoppers
                if (chatRole == ChatRole.SHOPPER) {
                    AnalyticsTracker2.trackEvent(
                        "chat-room-list-empty",
                        chatRole,
                        viewModel.shopUrlKey
                    )
                }
            } else {
                viewModel.updateRedDots(previewData)
                viewModel.lastQuery = previewData.last().chatChannel.id
                viewModel.channelsLiveData.value = previewData
                // takeIf yields null once channel keys are known, which skips both the tracking
                // and loadChannels.
                ChatManager.getChatRoleState(chatRole).takeIf {
                    // only load the channels when no channel keys are known yet
                    it.channelKeys.isEmpty()
                }?.also {
                    if (chatRole == ChatRole.SHOPPER) {
                        Analytics.track(Analytics.AnalyticsEvent.CHAT_ENCRYPTED_DATA, null, null)
                    }
                }?.loadChannels(firstChatChannels.mapNotNull { it.id }, false)?.await()
            }


            // Set true only when more than 10 channels arrived, more than fit in the
            // preview, so a first page of 10 or fewer leaves it false.
            viewModel.hasMore = channels.size > 10
        }
    }


}

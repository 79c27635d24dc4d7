/*
 * Builds the paged chat channel list for a shopper or a merchant, and keeps it current from a
 * channel observer that is registered at construction and unregistered in onCleared. Each observer
 * event, and each request for a further page, runs as a coroutine on one operation dispatcher.
 * That coroutine fetches any missing shop info into a shared cache and maps the channels into view
 * items using that cache. It then posts a new list. The last posted list and a paging cursor are
 * shared state, so each handler builds on the result of the one before it. Loaded channels that
 * have unseen messages and a Normal room state get their last seen time updated.
 */
package com.valvilio.shopping.chat.list

import android.net.Uri
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.ChatChannel
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.FirebaseChatManager
import com.valvilio.shopping.chat.observer.ChatObserverCallback
import com.valvilio.shopping.chat.room.ChatViewStatus
import com.valvilio.shopping.chat.room.Normal
import com.valvilio.shopping.chat.service.ChatShopInfoManager
import com.valvilio.shopping.chat.service.MessageService
import com.valvilio.shopping.chat.service.ChatService
import com.valvilio.shopping.chat.utils.ChatUtils
import com.valvilio.shopping.common.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker
import jp.co.valvilio.api.globalmall.model.chat.ShopChatInfoWithAvatar
import java.util.Date
import java.util.concurrent.Executors

/**
 * By default the operation dispatcher is backed by a single-thread executor, so launched blocks
 * run one at a time and touch allShopInfoMap, latestChannelList and lastVisibleChannelId in turn.
 */
class ChatListViewModel(
    private val chatService: ChatService = ChatService(),
    val chatRole: ChatRole,
    val shopUrl: String?,
    private val messageService: MessageService = MessageService(chatRole),
    private val operationDispatcher: CoroutineDispatcher =
        Executors.newSingleThreadExecutor().asCoroutineDispatcher()
) : BaseViewModel() {

    var chatViewListData = MutableLiveData<List<ChatChannelViewData>>()

    /**
     * This field is written from dispatcher coroutines and, when loadNextPage gets an empty list,
     * from the caller's thread. It is null until the first post, and until then the handlers fall
     * back to the LiveData value.
     */
    @Volatile
    private var latestChannelList: List<ChatChannelViewData>? = null

    private fun postChannelList(list: List<ChatChannelViewData>) {
        // The field is set before posting, so a handler that runs before the main thread delivers
        // the value still sees this list.
        latestChannelList = list
        chatViewListData.postValue(list)
    }

    /**
     * This is a cache keyed by shop url. Only fetchShopInfo fills it and nothing removes entries.
     * A channel whose url is missing from it maps to no view item.
     */
    @VisibleForTesting
    internal var allShopInfoMap: MutableMap<String, ShopChatInfoWithAvatar> = mutableMapOf()

    var showEmptyView = MutableLiveData(false)

    /**
     * Only fetchShopInfo sets this, posting the status carried by a failed shop info call.
     */
    private val mutableViewStatus = MutableLiveData<ChatViewStatus?>()
    val viewStatus: LiveData<ChatViewStatus> = mutableViewStatus as LiveData<ChatViewStatus>

    /**
     * Resolved once, from the role given at construction.
     */
    val emptyMessage = when (chatRole) {
        ChatRole.SHOPPER -> App.get().context.getString(R.string.chat_shopper_empty)
        ChatRole.MERCHANT -> App.get().context.getString(R.string.chat_merchant_empty)
    }

    /**
     * This is the paging cursor: the id of the last channel shown. When it is null, or not found
     * in the list passed to loadNextPage, indexOfFirst gives -1 and paging starts at index 0.
     */
    @VisibleForTesting
    internal var lastVisibleChannelId: String? = null

    override fun onCleared() {
        super.onCleared()
        // The executor is closed only when the dispatcher is an ExecutorCoroutineDispatcher, so
        // any other injected dispatcher is left open.
        channelObserverService?.unregister(channelObserver)
        (operationDispatcher as? ExecutorCoroutineDispatcher)?.close()
    }

    /**
     * Takes the next PAGE_SIZE channels after the cursor and appends them to the list. For
     * example, with 25 channels and the cursor at index 9: startIndex is 10 and endIndex is 20, so
     * it takes subList(10, 20). On the next call the cursor is at 19: endIndex 30 is at least 25,
     * so it marks the last page and takes subList(20, 25).
     */
    fun loadNextPage(allChannelList: List<ChatChannel>) {
        // An empty input is handled on the caller's thread. It ends paging, resets the cursor and
        // clears the list.
        if (allChannelList.isEmpty()) {
            reachPageEnd()
            lastVisibleChannelId = null
            postChannelList(emptyList())
        } else {
            viewModelScope.launch(operationDispatcher) {
                // The current list is read on the operation dispatcher from the last list handed
                // to postValue, so a post still pending from an earlier page is included.
                val currentList = latestChannelList ?: chatViewListData.value ?: emptyList()
                val startIndex = allChannelList.indexOfFirst { it.id == lastVisibleChannelId } + 1
                var endIndex = startIndex + PAGE_SIZE
                val channelList = if (endIndex >= allChannelList.size) {
                    reachPageEnd()
                    allChannelList.subList(startIndex, allChannelList.size)
                } else {
                    allChannelList.subList(startIndex, endIndex)
                }
                val shopUrlList = mutableListOf<String>().apply {
                    channelList.forEach { channel -> channel.shopUrl?.let { add(it) } }
                }
                // Shop info must be in the cache before mapping, or the channels in this page
                // would be dropped.
                fetchShopInfo(shopUrlList)
                val newChannelList = mapChannels(channelList)
                // When no channel in the page maps to a view item, nothing is posted and the
                // cursor stays where it was. The last page flag may already have been set above.
                if (newChannelList.isEmpty()) {
                    return@launch
                }
                markReadChannels(newChannelList)
                // The cursor moves to the last mapped channel. So when trailing channels of the
                // page were dropped, the next page starts right after that channel.
                lastVisibleChannelId = newChannelList.last().chatChannel.id
                showEmptyView.postValue(false)
                val newDataList = currentList.toMutableList().apply {
                    addAll(newChannelList)
                }
                postChannelList(newDataList)
            }
        }
    }

    /**
     * This property is declared above the init block, so it is already initialized when init
     * registers it.
     */
    private val channelObserver = object : ChatObserverCallback<ChatChannel> {
        override fun onListLoaded(data: List<ChatChannel>) {
            onChannelsLoaded(data)
        }

        override fun onAdded(data: ChatChannel) {
            onChannelCreated(data)
        }

        override fun onModified(data: ChatChannel) {
            onChannelUpdated(data)
        }

        override fun onRemoved(data: ChatChannel) {
            onChannelRemoved(data)
        }
    }

    /**
     * The getter looks up the observer on each access; when it returns null, no registration or
     * unregistration happens.
     */
    val channelObserverService
        get() = FirebaseChatManager.getChannelObserver(chatRole)

    init {
        channelObserverService?.register(channelObserver, true)
    }

    @VisibleForTesting
    internal fun onChannelsLoaded(channelList: List<ChatChannel>) {
        viewModelScope.launch(operationDispatcher) {
            val newChannelList = channelList.take(PAGE_SIZE)
            val shopUrlList = mutableListOf<String>().apply {
                for (channel in newChannelList) {
                    channel.shopUrl?.let { add(it) }
                }
            }

            // Fetch shop info for the shops in this page if it is not fetched before.
            fetchShopInfo(shopUrlList)

            // Map all fetched shop info to each channel.
            val dataList = mapChannels(newChannelList)

            if (dataList.isEmpty()) {
                lastVisibleChannelId = null
                postChannelList(emptyList())
                showEmptyView.postValue(true)
                // Only the shopper role reports an empty list to analytics.
                if (chatRole == ChatRole.SHOPPER) {
                    AnalyticsTracker2.trackEvent(EVENT_CHAT_LIST_EMPTY, chatRole, shopUrl)
                }
            } else {
                markReadChannels(dataList)
                lastVisibleChannelId = dataList.last().chatChannel.id
                // Load all channels successfully
                postChannelList(dataList)
                // When the handler holds no encrypted data, it loads that data for the raw channel
                // ids of this page and joins the job. The last page flag below is therefore set
                // only after that load has finished.
                val chatRoleManager = FirebaseChatManager.getChannelDataHandler(chatRole)
                val encryptedData = chatRoleManager.getEncryptData()
                if (encryptedData.isEmpty()) {
                    if (chatRole == ChatRole.SHOPPER) {
                        NonFatalErrorTracker.reportNonFatal(NonFatalErrorTracker.Ticket.CHAT_ENCRYPTED_DATA)
                    }
                    val channelIds =
                        newChannelList.mapNotNull { channel -> channel.id }.toMutableList()
                    val userInfoJob = chatRoleManager.loadEncryptData(channelIds)
                    userInfoJob?.join()
                }
            }

            // For example, 10 channels fit in one page, so this is true; with 11 it is false, and
            // loadNextPage has more to take.
            reachLastPage = channelList.size <= PAGE_SIZE
        }
    }

    @VisibleForTesting
    internal fun onChannelCreated(newChannel: ChatChannel) {
        // A channel without a shop url is ignored, and no coroutine is launched for it.
        val shopUrl = newChannel.shopUrl ?: return
        viewModelScope.launch(operationDispatcher) {
            // Fetch shop info for this shop if it is not fetched before.
            fetchShopInfo(listOf(shopUrl))

            // Map channel with shop info
            val newChatItem = toChatViewItem(newChannel) ?: return@launch

            // Add this channel to first position of chat channel list
            val currentList = latestChannelList ?: chatViewListData.value ?: emptyList()
            showEmptyView.postValue(false)
            // The new channel goes to the top of the list. The cursor is unchanged, because it
            // still names the tail.
            postChannelList(currentList.toMutableList().apply {
                add(0, newChatItem)
            })
        }
    }

    @VisibleForTesting
    internal fun onChannelUpdated(channel: ChatChannel) {
        val shopUrl = channel.shopUrl ?: return
        viewModelScope.launch(operationDispatcher) {
            // Fetch shop info for this shop if it is not fetched before.
            fetchShopInfo(listOf(shopUrl))

            // Map channel with shop info
            val newChatItem = toChatViewItem(channel) ?: return@launch

            val currentList = latestChannelList ?: chatViewListData.value ?: emptyList()
            val currentChannelItem =
                currentList.find { it.chatChannel.id == channel.id }
            val index = if (currentChannelItem != null) {
                currentList.indexOf(currentChannelItem)
            } else {
                -1
            }
            // This is the time of the top item. It is Date(0) when the list is empty or that item
            // has no time. For example, with the top item at 1000 ms, an unlisted channel at 1500
            // ms is prepended, while one at 900 ms changes nothing.
            val currentLastMsgTime =
                if (currentList.isEmpty()) Date(0) else currentList[0].chatChannel.lastMsgTime
                    ?: Date(0)
            val newMsgTime = channel.lastMsgTime ?: Date(0)
            // Move the item to the first position when its message time changed, or when it is
            // not listed yet and is newer than the first item; otherwise update it in place.
            if ((currentChannelItem == null || currentChannelItem.chatChannel.lastMsgTime?.time == newMsgTime.time) &&
                ((currentList.isEmpty()) || currentChannelItem != null || !newMsgTime.after(
                    currentLastMsgTime
                ))
            ) {
                // An unlisted channel that is not newer than the top item gets here with no item
                // to replace, so nothing is posted.
                if (currentChannelItem != null && index != -1) {
                    postChannelList(currentList.toMutableList().apply {
                        removeAt(index)
                        add(index, newChatItem)
                    })
                }
            } else {
                val newList = currentList.toMutableList()
                if (currentChannelItem != null) {
                    newList.remove(currentChannelItem)
                }
                newList.add(0, newChatItem)
                // When the moved channel was the cursor, the cursor becomes the new tail, so the
                // next page still continues after the last shown item.
                if (lastVisibleChannelId == newChatItem.chatChannel.id) {
                    lastVisibleChannelId = newList.last().chatChannel.id
                }

                postChannelList(newList)
            }
        }
    }

    @VisibleForTesting
    internal fun onChannelRemoved(channel: ChatChannel) {
        // This needs no shop url. It removes by id, and posts nothing when the id is not listed.
        // The cursor is left unchanged.
        viewModelScope.launch(operationDispatcher) {
            val currentList = latestChannelList ?: chatViewListData.value ?: emptyList()
            val chatListItem = currentList.find { it.chatChannel.id == channel.id }
            if (chatListItem != null) {
                postChannelList(currentList.toMutableList().apply { remove(chatListItem) })
            }
        }
    }

    /**
     * Marks the loaded channels as read through [messageService] when they have unread
     * messages and their chat room is not blocked.
     * @param dataList The channelList that needs to be marked as read when it is loaded.
     */
    private fun markReadChannels(dataList: List<ChatChannelViewData>) {
        dataList.forEach {
            val channel = it.chatChannel
            val shopInfo = allShopInfoMap[channel.shopUrl]
            val isBlock = channel.blockByUser ?: false
            // Channels are marked read only when the room state is Normal, and only if the
            // channel has an id.
            if (shopInfo != null && ChatUtils.resolveRoomState(
                    shopInfo.shopChatInfo,
                    isBlock, chatRole
                ) is Normal
            ) {
                val lastMessageTime = channel.lastMsgTime
                // Each role compares against its own last seen time.
                val lastSeenTime = when (chatRole) {
                    ChatRole.SHOPPER -> channel.userLastSeenTime
                    ChatRole.MERCHANT -> channel.shopLastSeenTime
                }
                if (ChatUtils.hasUnseenMessage(lastMessageTime, lastSeenTime)) {
                    channel.id?.let { messageService.updateLastSeenTime(it) }
                }
            }
        }
    }

    @VisibleForTesting
    internal suspend fun fetchShopInfo(shopUrlList: List<String>) {
        // Keep only the shop urls whose info is not fetched yet.
        val fetchedShopUrl = shopUrlList.toSet().filterNot {
            allShopInfoMap.containsKey(it)
        }

        if (fetchedShopUrl.isEmpty()) {
            return
        }

        try {
            val shopInfoList =
                ChatShopInfoManager.fetchShopInfoWithAvatar(fetchedShopUrl)
            for (info in shopInfoList) {
                // Entries are keyed by the shop url in the response, so toChatViewItem finds a
                // channel only when that url matches the channel's own url.
                allShopInfoMap[info.shopChatInfo.shopUrl] = info
            }
        } catch (serviceCallException: ChatService.ChatViewStatusErrorException) {
            // On this error the cache stays as it was, so the affected channels map to null, and
            // the UI receives the error status. Other exceptions are not caught here.
            mutableViewStatus.postValue(serviceCallException.viewStatus)
        }
    }

    private fun reachPageEnd() {
        reachLastPage = true
    }

    /**
     * Keeps the input order and leaves out channels that map to null.
     */
    private fun mapChannels(channelList: List<ChatChannel>): MutableList<ChatChannelViewData> {
        val newList = mutableListOf<ChatChannelViewData>()
        channelList.forEach {
            toChatViewItem(it)?.let { chatViewItem -> newList.add(chatViewItem) }
        }
        return newList
    }

    @VisibleForTesting
    internal fun toChatViewItem(channel: ChatChannel): ChatChannelViewData? {
        val shopInfo: ShopChatInfoWithAvatar? = allShopInfoMap[channel.shopUrl]
        if (shopInfo == null) {
            return null
        }
        // Chats of pickup shops are not listed.
        if (shopInfo.shopChatInfo.isPickup) {
            return null
        }
        val chatRoleManager = FirebaseChatManager.getChannelDataHandler(chatRole)
        // A shopper sees the shop name, and a merchant sees the display name resolved for the
        // channel. A null name becomes an empty string.
        val shopName = when (chatRole) {
            ChatRole.SHOPPER -> shopInfo.shopChatInfo.shopName
            ChatRole.MERCHANT -> ChatUtils.resolveDisplayName(
                channel,
                chatRoleManager
            )
        } ?: ""
        val avatarData = when (chatRole) {
            ChatRole.SHOPPER -> {
                val url = shopInfo.avatarUrl
                val avatarUrl =
                    Uri.parse(url.orEmpty()).buildUpon().build()
                        .toString()
                ImageAvatar(avatarUrl)
            }
            ChatRole.MERCHANT -> {
                // Avatar colors come from the user info of this channel
                val userInfoPair = chatRoleManager.getUserInfos()[channel.id]
                // Users without stored info get the UNKNOWN rank colors.
                val colorRes = userInfoPair?.second ?: MemberRank.UNKNOWN
                TextAvatar(shopName, colorRes.avatarTextColor, colorRes.backgroundColor)
            }
        }
        return ChatChannelViewData(shopName, avatarData, channel, shopInfo.shopChatInfo)
    }

    companion object {
        private val tag = ChatListViewModel::class.simpleName
        private const val EVENT_CHAT_LIST_EMPTY = "chat-room-list-empty"
        /**
         * Both the first load and loadNextPage use this page size.
         */
        private const val PAGE_SIZE = 10
    }

}

/*
 * Builds the chat channel list for one role. loadShopInfo fetches shop info for the channels' shop
 * URLs and caches it by URL, then toViewData turns each channel into a title, an avatar and shop
 * info. Channels whose shop is uncached, a pickup shop or lacking info are dropped.
 * updateAbnormalChannel reads the same cache to mark unblocked channels as read when the seen-time
 * check calls for it. A channel action handler is registered with ChatManager's observer for the
 * role at construction and removed in onCleared.
 */
package app.chat.list

import android.util.Log
import androidx.lifecycle.J_2
import app.bookmark2.BaseViewModel
import app.productdetail.ui.toUriBuilder
import chat.ChatManager
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.ChatChannel
import com.valvilio.shopping.chat.service.ChatService
import com.valvilio.shopping.chat.service.ChatShopInfoLoader
import app.chat.ui.ChatRoomState
import app.chat.ui.ChatRoomStateBlocked
import chatutil.isNeedMarkReadForAbnormalChatChannel
import chatutil.toChatRoomState
import dispatch.OperationDispatcher
import messaging.ChatRepository
import shopinfo.ChatShopItem
import java.util.LinkedHashMap
import java.util.concurrent.Executors

internal class ChatListViewModel(
    private val chatRole: ChatRole,
    private val shopUrlKey: String?
) : BaseViewModel() {
    init {
        // the default chat service is created but not kept
        ChatService()
    }
    private val messageService = ChatRepository(chatRole)
    private val chatViewCallback = ChatChannelActionHandler(this)

    private val operationDispatcher = OperationDispatcher(Executors.newSingleThreadExecutor())
    private val channelsLiveData: J_2<List<ChatChannelViewData>> = J_2()
    /**
     * Shop lookups keyed by shop URL, added to only by loadShopInfo; channels whose URL is absent
     * are dropped by toViewData and skipped by updateAbnormalChannel.
     */
    private val shopInfoByUrl = LinkedHashMap<String, ChatShopItem>()

    val isLoadingLiveData: J_2<Boolean> = J_2(false)
    val errorLiveData: J_2<ChatRoomState> = J_2()
    val errorState: J_2<ChatRoomState> = errorLiveData
    /**
     * The when has no else: MERCHANT maps to chat_for_customers and SHOPPER to chat_for_merchants.
     */
    val roleLabel = when (chatRole) {
        ChatRole.MERCHANT -> App.instance.getString(R.string.chat_for_customers)
        ChatRole.SHOPPER -> App.instance.getString(R.string.chat_for_merchants)
    }
    private var lastQuery: String? = null;

    init {
        // Paired with the removal in onCleared, so the role's observer stops calling back into a
        // cleared view model; a role with no observer registers nothing.
        ChatManager.channelObservers[chatRole]?.addCallback(chatViewCallback, true)
    }

    /**
     * Keeps input order and drops rejected channels, e.g. channels for shops a and b with only a
     * cached give one row.
     */
    private fun mapToViewData(chatChannels: List<ChatChannel>): ArrayList<ChatChannelViewData> {
        val result = ArrayList<ChatChannelViewData>()

        for (chatChannel in chatChannels) {
            val chatChannelViewData = toViewData(chatChannel)
            if (chatChannelViewData != null) {
                result.add(chatChannelViewData)
            }
        }
        return result
    }

    // marks abnormal, non-blocked channels as read
    private fun updateAbnormalChannel(channels: ArrayList<ChatChannelViewData>) {
        val chatRole = chatRole
        for (channelViewData in channels) {
            val channel = channelViewData.chatChannel
            Log.d(TAG, "checking channel: " + channelViewData.title)
            val shopInfoResult = shopInfoByUrl[channel.shopUrl]
            val chatShopInfo = shopInfoResult?.shopInfo ?: continue

            // ignore when chat blocked
            val chatRoomState = toChatRoomState(
                chatShopInfo,
                channel.blockByUser != null && channel.blockByUser == true,
                chatRole
            )
            if (chatRoomState is ChatRoomStateBlocked) {
                continue
            }
            val lastMessageTimeByShopper = channel.lastMsgTime
            // A SHOPPER list compares against shopLastSeenTime, a MERCHANT list against
            // userLastSeenTime.
            val lastSeenTime =
                if (chatRole === ChatRole.SHOPPER) channel.shopLastSeenTime else channel.userLastSeenTime
            if (isNeedMarkReadForAbnormalChatChannel(lastMessageTimeByShopper, lastSeenTime)) {
                Log.d(TAG, "updateAbnormalChannelRedDot: update channel: " + channel.id)
                // The id is checked only after the read check passes, so a channel with no id is
                // logged but never marked.
                val channelId = channel.id ?: continue
                Log.d(TAG, "Mark channel read, $channelId")
                messageService.markChannelAsRead(channelId)
            }
        }
    }

    public override fun onCleared() {
        super.onCleared()
        ChatManager.channelObservers[chatRole]?.let {
            it.callbacks.remove(chatViewCallback)
        }
    }

    /**
     * Returns null when the shop URL is uncached, the shop is a pickup shop, or the cached result
     * has no shopInfo, so loadShopInfo must have run for the URL first.
     */
    fun toViewData(channel: ChatChannel): ChatChannelViewData? {
        val shopChatInfoResult = shopInfoByUrl[channel.shopUrl]
        if (shopChatInfoResult == null) {
            Log.d(TAG, "No shop info for shop ${channel.shopUrl}")
            return null
        }
        val chatShopInfo = shopChatInfoResult.shopInfo
        if (chatShopInfo?.isPickup == true) {
            Log.d(TAG, "This is Pickup shop ${channel.shopUrl}")
            return null
        }
        val state = ChatManager.getChatRoleState(chatRole)
        val shopperInfoByChatChannelId = state.shopperInfo
        // A MERCHANT title is the shop name; a SHOPPER title is the nickname if not blank, else
        // the first element of the shopper info pair; otherwise it is empty.
        val title = when (chatRole) {
            ChatRole.MERCHANT -> chatShopInfo?.shopName
            ChatRole.SHOPPER -> channel.userNicknameForMms.takeIf { !it.isNullOrBlank() }
                ?: shopperInfoByChatChannelId[channel.id]?.first
        } ?: ""
        val avatar: AvatarData = when (chatRole) {
            ChatRole.MERCHANT -> {
                val url = shopChatInfoResult.imageUrl.toUriBuilder().build().toString()
                ImageAvatar(url)
            }
            ChatRole.SHOPPER -> {
                // With no shopper info for the channel id, both colors come from
                // RankingRepository.UNKNOWN.
                val color =
                    shopperInfoByChatChannelId[channel.id]?.second ?: RankingRepository.UNKNOWN
                TextAvatar(title, color.textColor, color.backgroundColor)
            }
        }
        return chatShopInfo?.let { ChatChannelViewData(title, avatar, channel, it) }
    }

    /**
     * Dedupes and skips cached URLs, e.g. [a, a, b] with a cached requests only [b]; results are
     * keyed by their own shopUrl, and those without one are dropped.
     */
    suspend fun loadShopInfo(shopUrls: List<String>) {
        try {
            val shopUrlsToLoad = shopUrls.toSet()
                .filterNotTo(mutableListOf()) { shopInfoByUrl.containsKey(it) }

            if (shopUrlsToLoad.isNotEmpty()) {
                val shopInfos =
                    ChatShopInfoLoader.getChatItemsWithLogos(shopUrlsToLoad)

                for (shopInfoResult in shopInfos) {
                    val chatShopInfo = shopInfoResult.shopInfo
                    val shopUrl = chatShopInfo?.shopUrl ?: continue // TODO? Report error somehow
                    shopInfoByUrl[shopUrl] = shopInfoResult
                }
            }
        } catch (e: ChatService.ChatViewStatusErrorException) {
            // Only this exception type is caught and its viewStatus posted; any other exception
            // reaches the caller.
            errorLiveData.i(e.viewStatus)
        }
    }

    companion object {
        val TAG = ChatListViewModel::class.simpleName
    }
}

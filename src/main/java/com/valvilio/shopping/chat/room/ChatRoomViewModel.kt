/*
 * Drives one chat room screen for either a shopper or a merchant: it resolves which channel to
 * show, loads the shop's chat info, derives a room state from it and exposes that state, messages
 * and UI flags through LiveData. Control usually starts at enterRoom, which either subscribes to a
 * cached channel or asks chatService to create one; both successful paths end in loadShopInfo,
 * which posts viewStatus, shopInfo and roomName. The init block derives block texts, popup-menu
 * availability and unblock visibility from viewStatus, so each posted status refreshes them.
 * Sending methods first flush a pending preview, then send through messageService and may trigger
 * one auto reply, gated by lastSeenTimeValue. The channel listener registered in
 * subscribeToChannel keeps last-seen time and the block flag current until onCleared unregisters
 * it.
 */
package com.valvilio.shopping.chat.room

import com.valvilio.shopping.common.tracking.GATrackingService
import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.common.tracking.NonFatalErrorTracker
import android.widget.EditText
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.DocumentSnapshot
import chat.FirebaseManager
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.ChatChannel
import com.valvilio.shopping.chat.ChatRole
import com.valvilio.shopping.chat.FirebaseChatManager
import com.valvilio.shopping.chat.Image
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.Order
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.list.MemberRank
import com.valvilio.shopping.chat.observer.ChannelObserverService
import com.valvilio.shopping.chat.observer.ChatObserverCallback
import com.valvilio.shopping.chat.service.ChatShopInfoManager
import com.valvilio.shopping.chat.service.MessageService
import com.valvilio.shopping.chat.service.ChatService
import com.valvilio.shopping.chat.utils.ChatUtils
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.TimeUtils
import com.valvilio.shopping.common.async.launchRequest
import jp.co.valvilio.api.globalmall.model.chat.ShopChatInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.ArrayBlockingQueue

/**
 * chatRole picks the channel observer and data handler taken from FirebaseChatManager, and decides
 * the input hint, the room name source and which last-seen field is read; ioDispatcher is used
 * only by loadMessages.
 */
class ChatRoomViewModel(val chatRole: ChatRole,
                        private val chatService: ChatService,
                        private val messageService: MessageService,
                        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    /**
     * Set only by enterRoom; reading shopUrl or userId before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var _shopUrl: String
    internal lateinit var _userId: String

    /**
     * Set by enterRoom, by a successful createChannel and by subscribeToChannel; onCleared checks
     * whether it was ever set before unregistering.
     */
    @VisibleForTesting
    internal lateinit var _channelId: String

    val shopUrl: String
        get() = _shopUrl

    val userId: String
        get() = _userId

    val channelId: String
        get() = _channelId

    var lastDocumentSnapshot: DocumentSnapshot? = null

    var enterPageMessage: Message? = null

    // Only used in preview
    var product: Product? = null
    var order: Order? = null
    /**
     * Chooses whether sendPendingPreview sends product or order while isPreviewShown is true; NONE
     * sends nothing but the flag is still cleared.
     */
    var previewType: PreviewType = PreviewType.NONE

    /**
     * Each job is cancelled before it is replaced, so a still-running earlier request is stopped
     * when the same call is made again.
     */
    @VisibleForTesting
    var getShopInfoJob: Job? = null
    var createChannelJob: Job? = null

    /**
     * Last-seen time in whole seconds; null means not yet known, so isLastSeenStale fetches it,
     * and Int.MAX_VALUE blocks auto replies until setLastSeenTime. Example: 1,700,000,000,123 ms
     * is stored as 1,700,000,000.
     */
    private var lastSeenTimeValue: Int? = null

    /**
     * Posted by updateBlockState and set directly by the channel listener; sendAutoReply and
     * refreshViewStatus read a null value as not blocked.
     */
    var blockedByUser = MutableLiveData(false)

    /**
     * Only the flag and last-seen time change here; viewStatus is recomputed from the new flag
     * only when updateBlockState or refreshViewStatus runs.
     */
    private val channelListener = object : ChatObserverCallback<ChatChannel> {
        override fun onModified(data: ChatChannel) {
            if (_channelId != data.id) return
            viewModelScope.launch {
                updateLastSeenTime(data)
                data.blockByUser?.let { blockedByUser.value = it }
            }
        }
    }

    /**
     * A null result is treated by every caller as having no cached channels.
     */
    private fun getChannelObserverService(): ChannelObserverService? {
        return FirebaseChatManager.getChannelObserver(chatRole)
    }

    /**
     * On success the channel's data is cached before the id is stored and shop info is loaded with
     * isBlockByUser false; a failed result or a missing documentId posts APIError with the server
     * message, and a thrown error posts a localized message.
     */
    fun createChannel(shopUrl: String) {
        createChannelJob?.cancel()
        createChannelJob = launchRequest(
            { chatService.createChatChannel(shopUrl) },
            { result ->
                val data = result?.data
                if (result != null && result.success == true && data?.documentId != null) {
                    FirebaseChatManager.getChannelDataHandler(chatRole).cacheEncryptData(data)
                    _channelId = data.documentId
                    loadShopInfo(shopUrl, false)
                } else {
                    _viewStatus.postValue(APIError(result?.message))
                }
            },
            { error -> _viewStatus.postValue(APIError(error.getErrorMessage(App.get().context))) }
        )
    }

    /**
     * Only the first list entry is used, and a null isBlockByUser counts as not blocked. On
     * failure, a ChatViewStatusErrorException cause supplies its own viewStatus; any other error
     * becomes APIError.
     */
    fun loadShopInfo(shopUrl: String, isBlockByUser: Boolean?) {
        getShopInfoJob?.cancel()
        getShopInfoJob = launchRequest(
            { ChatShopInfoManager.loadShopChatInfo(listOf(shopUrl)) },
            { shopChatInfoList ->
                if (shopChatInfoList.isEmpty()) {
                    _viewStatus.postValue(APIError("Shop info is null or empty!"))
                } else {
                    val status = ChatUtils.resolveRoomState(shopChatInfoList.first(), isBlockByUser ?: false, chatRole)
                    _viewStatus.postValue(status)
                    // Only these four states publish shopInfo and roomName; any other resolved
                    // state changes viewStatus alone.
                    if (status is Normal || status is ShopClosed
                        || status is ShopBlocked || status is ShopperBlocked) {
                        // Throws if one of these states arrives without info.
                        val info = requireNotNull(status.info)
                        _shopInfo.postValue(info)
                        _roomName.postValue(
                            when (chatRole) {
                                ChatRole.SHOPPER -> info.shopName
                                // A merchant sees the display name of the cached channel with this
                                // id, or an empty string when the observer is missing or the
                                // channel is not cached.
                                ChatRole.MERCHANT -> getChannelObserverService()?.cachedData
                                    ?.firstOrNull { it.id == channelId }
                                    ?.let { ChatUtils.resolveDisplayName(it, FirebaseChatManager.getChannelDataHandler(chatRole)) } ?: ""
                            }
                        )
                    }
                }
            },
            { error ->
                _viewStatus.postValue(
                    (error.cause as? ChatService.ChatViewStatusErrorException)?.viewStatus
                        ?: APIError(error.getErrorMessage(App.get().context))
                )
            })
    }

    /**
     * Returns SUCCESS for ShopUrlParameter even when the channel still has to be created, so
     * channelId stays unset until createChannel's request succeeds.
     */
    fun enterRoom(parameter: ChatRoomParameter) : EnterResult {
        var chatChannel : ChatChannel? = null
        when (parameter) {
            is DocumentIdParameter -> {
                _channelId = parameter.documentId
                chatChannel = getChannelObserverService()?.cachedData
                        ?.firstOrNull{ it.id == channelId }?: return EnterResult.ERROR
                // Throws if the cached channel has no shopUrl or userId.
                _shopUrl = requireNotNull(chatChannel.shopUrl)
                _userId = requireNotNull(chatChannel.userId)
                // Tests the parameter's own chatRole, not the view model's; the ShopUrlParameter
                // branch below applies the self-talk check for any role.
                if(parameter.chatRole == ChatRole.SHOPPER && shopUrl == FirebaseManager.getAuthForRole(ChatRole.MERCHANT).uid) {
                    return EnterResult.SELF_TALK
                }
                subscribeToChannel(chatChannel, shopUrl, chatChannel.blockByUser ?: false)
                updateLastSeenTime(chatChannel)
            }
            is ShopUrlParameter -> {
                _shopUrl = parameter.shopUrl
                if(shopUrl == FirebaseManager.getAuthForRole(ChatRole.MERCHANT).uid) {
                    return EnterResult.SELF_TALK
                }
                _userId = requireNotNull(FirebaseManager.getAuthForRole(chatRole).uid)

                chatChannel = getChannelObserverService()?.cachedData
                    ?.firstOrNull{ it.shopUrl == shopUrl && it.userId == userId }

                if(chatChannel == null) {
                    createChannel(shopUrl)
                } else {
                    subscribeToChannel(chatChannel, shopUrl, chatChannel.blockByUser ?: false)
                    updateLastSeenTime(chatChannel)
                }

            }
        }
        return EnterResult.SUCCESS
    }

    /**
     * Compares the calibrated device time in seconds with the stored last-seen time. Example: now
     * 1,700,000,100 and stored 1,700,000,000 gives true; after an auto reply stores Int.MAX_VALUE
     * it gives false.
     */
    suspend fun isLastSeenStale(): Boolean {
        val intTimeStamp = (TimeUtils.calibratedDeviceTime / 1000).toInt()
        lastSeenTimeValue?.let {
            return intTimeStamp > it
        }

        // The value is cached only when a message exists; with none, the comparison uses 0 and the
        // next call queries again.
        messageService.getLastAutoReplyMessage(channelId)?.let {
            lastSeenTimeValue = (it.time / 1000).toInt()
        }
        return intTimeStamp > (lastSeenTimeValue?:0)
    }

    private val _popUpMenuOpen = MutableLiveData(false)
    val popUpMenuOpen: MutableLiveData<Boolean>
        get() = _popUpMenuOpen

    private val _inputEnabled = MutableLiveData(false)
    val inputEnabled: MutableLiveData<Boolean>
        get() = _inputEnabled

    /**
     * True only while the status is Normal and the fraud declaration has not been clicked;
     * dismissUnblockDialog forces it false.
     */
    private val _canShowUnblock = MediatorLiveData<Boolean>()
    val canShowUnblock: MediatorLiveData<Boolean>
        get() = _canShowUnblock

    private val _isLoading = MutableLiveData(false)
    val isLoading: MutableLiveData<Boolean>
        get() = _isLoading

    private val _isPreviewShown = MutableLiveData<Boolean>(false)
    val isPreviewShown: MutableLiveData<Boolean>
        get() = _isPreviewShown

    /**
     * An empty page is not posted, so the current list stays on screen; a non-empty page replaces
     * _messages with the returned list.
     */
    fun loadMessages() {
        viewModelScope.launch(ioDispatcher) {
            val messageList = messageService.getNextPageMessage(this@ChatRoomViewModel, this@ChatRoomViewModel.channelId)
            if(messageList.isNotEmpty()) {
                _messages.postValue(messageList)
            }
        }
    }
    
    fun dismissUnblockDialog() {
        // Recorded first so later viewStatus emissions also keep canShowUnblock false.
        ChatShowFraudDeclareManager.setIsFraudulentDeclareClicked()
        _canShowUnblock.postValue(false)
    }

    fun togglePopUpMenu() {
        // Does nothing while the value is null; the tracked event names the state being left.
        val current = _popUpMenuOpen.value ?: return
        _popUpMenuOpen.postValue(!current)

        if (current) {
            AnalyticsTracker2.trackEvent("chatroom:popup-close")
        } else {
            AnalyticsTracker2.trackEvent("chatroom:popup-open")
        }
    }

    /**
     * Only fills the input through messageInputText, appending showText to what is typed; nothing
     * is sent. The GA event is always tracked, the analytics event only for non-blank text.
     */
    fun sendAutoQuestion(replyType: ReplyType,
                         editText: EditText) {
        GATrackingService.setTrackEvent("chat_room_auto_question")
        val question = editText.text.toString() + replyType.showText
        if(question.isNotBlank()) {
            _messageInputText.postValue(question)
            AnalyticsTracker2.trackEvent(replyType.trackValue)
        }
    }

    fun subscribeToChannel(channel: ChatChannel, shopUrl: String, blockByUser:Boolean) {
        // Runs in its own SupervisorJob scope rather than viewModelScope; the state updates
        // afterwards go back to viewModelScope, so they run only after any needed data load has
        // joined.
        CoroutineScope(SupervisorJob()).launch {
            val repository = FirebaseChatManager.getChannelDataHandler(this@ChatRoomViewModel.chatRole)

            if(with(repository) { channel.needsEncryptData() }) {
                NonFatalErrorTracker.reportNonFatal(NonFatalErrorTracker.Ticket.CHAT_ENCRYPTED_DATA)
                channel.id?.let{
                    val job = repository.loadEncryptData(listOf(it))
                    job?.join()
                }
            }

            viewModelScope.launch {
                // Throws inside the coroutine if the channel has no id.
                _channelId = requireNotNull(channel.id)
                updateBlockState(blockByUser)
                loadShopInfo(shopUrl, blockByUser)
                getChannelObserverService()?.register(channelListener, false)
            }
        }
    }

    /**
     * Replies only for shoppers, with auto reply enabled, while the resolved state is Normal; the
     * staleness check and the send then run on Dispatchers.IO.
     */
    fun sendAutoReply(shopChatInfo: ShopChatInfo) {
        if (chatRole != ChatRole.SHOPPER
            || !shopChatInfo.enableAutoReply
            || ChatUtils.resolveRoomState(shopChatInfo, blockedByUser.value ?: false, chatRole) !is Normal)
            return

        viewModelScope.launch(Dispatchers.IO) {

            if(!isLastSeenStale()) {
                return@launch
            }

            shopChatInfo.autoReplyMessage?.let {
                if (it.isNotEmpty()) {
                    messageService.sendAutoReplyMessage(channelId, it)
                    // Further auto replies wait until a new last-seen time is set.
                    lastSeenTimeValue = Int.MAX_VALUE
                }
            }
        }
    }

    private val _blockContent = MediatorLiveData<String>()
    val blockContent: MediatorLiveData<String>
        get() = _blockContent

    private val _blockTitle = MediatorLiveData<String>()
    val blockTitle: MediatorLiveData<String>
        get() = _blockTitle

    private val _displayUnblockDialog = MutableLiveData(false)
    val displayUnblockDialog: LiveData<Boolean>
        get() = _displayUnblockDialog

    /**
     * Posted only by sendAutoQuestion.
     */
    private var _messageInputText = MutableLiveData<String?>()
    val messageInputText: LiveData<String?>
        get() = _messageInputText

    /**
     * Fixed at construction from chatRole.
     */
    private val _inputHint =
        if (chatRole == ChatRole.MERCHANT)
            App.get().context.getString(R.string.chat_hint_type_message)
        else
            App.get().context.getString(R.string.chat_room_merchant_message_placeholder)

    val inputHint: String
        get() = _inputHint

    /**
     * The other party's last-seen time: shopLastSeenTime for a shopper, userLastSeenTime for a
     * merchant.
     */
    val oppositeLastSeenTime = MutableLiveData<Date>()

    @VisibleForTesting
    val _messages = MutableLiveData<List<Message>>(ArrayList())
    val messages: LiveData<List<Message>>
        get() = _messages

    // Holds the most recent visible item positions; the oldest is dropped when full
    internal val visibleItemPositionQueue = ArrayBlockingQueue<Int>(20)

    @VisibleForTesting
    val _viewStatus = MutableLiveData<ChatViewStatus>()
    val viewStatus: LiveData<ChatViewStatus>
        get() = _viewStatus

    @VisibleForTesting
    val _shopInfo = MutableLiveData<ShopChatInfo>()
    val shopInfo: LiveData<ShopChatInfo>
        get() = _shopInfo

    private val _roomName = MutableLiveData<String>()
    val roomName: LiveData<String>
        get() = _roomName

    @VisibleForTesting
    val _hasPopUpMenu = MediatorLiveData<Boolean>()
    val hasPopUpMenu: LiveData<Boolean>
        get() = _hasPopUpMenu

    /**
     * Looked up by _channelId on every read, so it throws before a channel id is set; UNKNOWN when
     * the handler has no entry.
     */
    val memberRank: MemberRank
        get() = FirebaseChatManager.getChannelDataHandler(chatRole).getUserInfos()[_channelId]?.second ?: MemberRank.UNKNOWN

    init {
        // ShopperBlocked gets the blocked-shopper texts; every other status, Normal included, gets
        // the unavailable texts.
        _blockTitle.addSource(viewStatus) {
            _blockTitle.value = App.get().context.getString(if (it is ShopperBlocked) R.string.chat_blocked_shopper_title else R.string.chat_unavailable_title)
        }
        _blockContent.addSource(viewStatus) {
            _blockContent.value = App.get().context.getString(if (it is ShopperBlocked) R.string.chat_blocked_shopper_message else R.string.chat_unavailable_message)
        }

        _hasPopUpMenu.addSource(viewStatus) {
            // Merchants never get the menu; shoppers get it unless the shop is closed.
            _hasPopUpMenu.value = if (chatRole == ChatRole.MERCHANT) false else it !is ShopClosed
        }
        _canShowUnblock.addSource(viewStatus) {
            _canShowUnblock.postValue(!ChatShowFraudDeclareManager.isFraudulentDeclareClicked() && it is Normal)
        }
    }

    fun sendImageMessage(url : String?, path: String?) {
        // The preview is flushed even when shopInfo is still missing, in which case the image
        // itself is not sent.
        sendPendingPreview()
        val info = _shopInfo.value ?: return
        val image = Image(url = url, storagePath = path)
        messageService.sendImageMessage(channelId, image)
        sendAutoReply(info)
    }

    fun sendPendingPreview() {
        if (_isPreviewShown.value == true) {
            when (previewType) {
                PreviewType.PRODUCT_DETAIL -> product?.let {
                    messageService.sendProductMessage(channelId, it)
                }

                PreviewType.ORDER_DETAIL -> order?.let {
                    messageService.sendOrderMessage(channelId, it)
                }

                else -> Unit
            }
            _isPreviewShown.postValue(false)
        }
    }

    /**
     * One product becomes a product message and several a carousel; unlike text and images,
     * products are sent without shopInfo, which only gates the auto reply.
     */
    fun sendProducts(products: List<Product>) {
        if (products.isEmpty()) return
        if (products.size == 1) {
            messageService.sendProductMessage(channelId, products[0])
        } else {
            messageService.sendCarouselMessage(channelId, products)
        }

        _shopInfo.value?.let { info ->
            sendAutoReply(info)
        }
    }

    /** Ends browsing for products to share: the pending product or order preview is dropped. */
    fun completeProductBrowsing() {
        _isPreviewShown.postValue(false)
    }

    fun sendTextMessage(inputText: String) {
        // Blank or whitespace-only input returns before the preview is flushed.
        if(!inputText.isNotBlankText()) return
        sendPendingPreview()

        val info = _shopInfo.value ?: return
        messageService.sendTextMessage(channelId, inputText)
        sendAutoReply(info)
    }

    /**
     * Always blocks as the SHOPPER role; the unblock dialog shows after an unblock request, and
     * the block state follows the callback's value rather than the requested one.
     */
    fun blockShop(blockByUser: Boolean) {
        chatService.block(
            channelId,
            ChatRole.SHOPPER,
            blockByUser,
        ) { blocked ->
            _displayUnblockDialog.postValue(!blockByUser)
            updateBlockState(blocked)
        }
    }

    fun updateBlockState(blockByUser: Boolean) {
        blockedByUser.postValue(blockByUser)

        // viewStatus is recomputed only once shopInfo has loaded; subscribeToChannel calls this
        // before loadShopInfo, when often only the flag is posted.
        val info = _shopInfo.value ?: return
        val state = ChatUtils.resolveRoomState(info, blockByUser, chatRole)
        _viewStatus.postValue(state)
    }

    fun markAsRead() {
        messageService.updateLastSeenTime(channelId)
    }

    override fun onCleared() {
        super.onCleared()

        // The listener is registered only after _channelId is set, so an unset id means there is
        // nothing to unregister.
        if (::_channelId.isInitialized) {
            getChannelObserverService()?.unregister(channelListener)
        }
    }

    private fun updateLastSeenTime(channel: ChatChannel) {
        val lastSeenTime = when (chatRole) {
            ChatRole.SHOPPER -> channel.shopLastSeenTime
            ChatRole.MERCHANT -> channel.userLastSeenTime
        }
        // Posts only a non-null time that differs from the current one, so repeated channel
        // updates do not re-emit.
        if (lastSeenTime != null && lastSeenTime != this.oppositeLastSeenTime.value) {
            this.oppositeLastSeenTime.postValue(lastSeenTime)
        }
    }

    /**
     * Converts milliseconds to seconds, which lets auto replies resume once the current time
     * passes it.
     */
    fun setLastSeenTime(date: Date) {
        lastSeenTimeValue = (date.time / 1000).toInt()
    }

    fun recordVisibleItem(bindingAdapterPosition: Int) {
        val qty = visibleItemPositionQueue
        // Dropping the oldest first keeps add from throwing when full. Example: after positions 0
        // to 20, the queue holds 1 to 20.
        if (qty.remainingCapacity() == 0) qty.poll()
        qty.add(bindingAdapterPosition)
    }

    fun refreshViewStatus() {
        // Does nothing until shopInfo has loaded.
        _shopInfo.value?.let { info ->
            val currentBlockState = blockedByUser.value ?: false
            val state = ChatUtils.resolveRoomState(info, currentBlockState, chatRole)
            _viewStatus.postValue(state)
        }
    }

    fun String.isNotBlankText() = trim().isNotBlank()

    /**
     * ERROR comes only from an uncached DocumentIdParameter channel; SELF_TALK when the shop url
     * equals the merchant uid.
     */
    enum class EnterResult {
        SUCCESS,
        SELF_TALK,
        ERROR
    }
    /** A canned question: the text put into the input and the value tracked for it. */
    enum class ReplyType(val showText: String, val trackValue: String)

    enum class PreviewType {
        PRODUCT_DETAIL,
        ORDER_DETAIL,
        NONE;
    }
}

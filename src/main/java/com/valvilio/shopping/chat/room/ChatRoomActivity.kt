package com.valvilio.shopping.chat.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvilio.shopping.chat.FirebaseChatManager
import com.valvilio.shopping.chat.ChatRole
import app.chat.ui.AbstractParcelableState
import app.chat.ui.CameraClickListener
import app.chat.ui.CameraRollClickListener
import app.chat.ui.ChannelCreateHandler
import chatroom.ChannelLoadJob
import chatroom.ChannelSubscriber
import app.chat.ui.ChatInputClickListener
import app.chat.ui.ChatMenuOpener
import chatroom.ChatReadStateObserver
import app.chat.ui.ChatRoomLoadTrigger
import app.chat.ui.ChatRoomOrProductHandler
import app.chat.ui.ChatRoomScrollTouchListener
import app.chat.ui.ChatRoomStateFactory
import app.chat.ui.ChatRoomStateObserver
import app.chat.ui.ChatServiceCall
import app.chat.ui.ChatTouchListener
import app.chat.ui.CloseActivityClickListener
import chatroom.CloseAttachMenuClickListener
import app.chat.ui.ColoredStyle
import app.chat.ui.DefaultMessageStyle
import app.chat.ui.DocumentIdParameter
import app.chat.ui.ErrorEventHandler
import app.chat.ui.FinishActivityDialogListener
import app.chat.ui.GalleryResultCallback
import app.chat.ui.MessageAdapter
import app.chat.ui.MessageListUpdater
import app.chat.ui.MessageSpacingDecoration
import app.chat.ui.NoOpDialogListener
import app.chat.ui.SendMessageClickListener
import app.chat.ui.ShareProductCallback
import app.chat.ui.ShareProductContract
import app.chat.ui.ShopUrlParameter
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.ChatBaseActivity
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.Order
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.room.ChatRoomViewModel.PreviewType
import com.valvilio.shopping.chat.room.ChatRoomViewModel.EnterResult as SendResult
import com.valvilio.shopping.common.camera.CameraPreviewActivity
import coroutine.AppDispatchers
import databinding.ChatRoomBinding
import app.databinding.ToggleRowsBinding
import helper.ChatReadStateMapper
import chat.FirebaseManager
import imagepreview.ImagePreviewDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.chat.listener.ChatMessageListener
import request.RequestLauncher
import app.ui.SystemBarController
import shared.ErrorEventObserver
import app.memberrank.ObservedUpdater
import app.tracking.AnalyticsTracker
import tracking.ChatRatTracker
import app.bookmark2.AppHelper
import util.ChatRoomPermissionListener
import app.bookmark2.PermissionType

class ChatRoomActivity : ChatBaseActivity() {
    lateinit var binding: ChatRoomBinding
    var messageAdapter: MessageAdapter? = null
    lateinit var sheetBinding: ToggleRowsBinding
    var product: Product? = null
    var orderNumber: String? = null
    var entryPageType: PreviewType? = null
    var channelSubscription: ChatMessageListener? = null
    var lastTrackedPage: String = ""
    val viewModel: ChatRoomViewModel by viewModels { ChatRoomStateFactory(this) }

    val imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), GalleryResultCallback(this))
    val permissionLauncher: ActivityResultLauncher<Pair<ChatRole, String>> =
        registerForActivityResult(ShareProductContract(), ShareProductCallback(this))

    override val navigationBarColorRes: Int = R.color.chat_room_navigation_bar_color

    override fun onChatLoaded() {
        product = intent.getParcelableExtra("product")
        val param = intent.getParcelableExtra<Parcelable>("chatRoomParameter") as? AbstractParcelableState
        if (param == null) {
            // Without a valid parameter the room cannot pick a channel, so the activity closes.
            Log.e(TAG, "There is no chat room parameter")
            finish()
            return
        }

        orderNumber = intent.getStringExtra("indicationOrderNumber")
        intent.getStringExtra("baseSku")
        entryPageType =
            intent.getSerializableExtra("entryPageType") as PreviewType?

        viewModel.message.observe(this, MessageListUpdater(this))
        viewModel.errorEvent.observe(this, ErrorEventObserver(this, 1))
        // Channel state is observed only once, so later channel state changes do not rebuild the
        // room.
        AppHelper.observeOnce(viewModel.channelState, this, ChatRoomStateObserver(this))
        viewModel.closeChannel.observe(this, ObservedUpdater(this, 1))

        val previewType = entryPageType
        // A product preview needs a product extra, but an order preview is shown even when the
        // order number is null or absent.
        if ((previewType == PreviewType.PRODUCT_DETAIL && product != null) ||
            previewType == PreviewType.ORDER_DETAIL
        ) {
            viewModel.initialMessageType = previewType
            // Marking the message as sent up front keeps the preview from being treated as a
            // pending draft.
            viewModel.isMessageSent.value = true

            when (previewType) {
                PreviewType.PRODUCT_DETAIL -> {
                    viewModel.selectedProduct =
                        Message(productDetail = product)
                    viewModel.productForPreview = product
                }

                PreviewType.ORDER_DETAIL -> {
                    viewModel.selectedProduct =
                        Message(order = Order(indicationOrderNumber = orderNumber))
                    viewModel.orderForPreview = Order(indicationOrderNumber = orderNumber)
                }

                PreviewType.NONE -> {}
            }
        }
        val sendResult = checkPreviousJoinedChannel(param)
        when (sendResult) {
            SendResult.SELF_TALK -> {
                showLeaveChatDialog()
            }

            SendResult.ERROR -> {
                showLoginPromptDialog()
            }

            else -> {
                // A page view is tracked here only for notification entries; other entries are
                // tracked elsewhere once the room opens.
                if (
                    intent.getBooleanExtra("isFromNotification", false)
                ) {
                    val page = when (chatRole) {
                        ChatRole.SHOPPER -> "chat-room-shopper"
                        ChatRole.MERCHANT -> "chat-room-merchant"
                    }
                    trackChatRatPageView(page)
                }

                hideLoadingIndicator()

                FirebaseChatManager.currentChatRoles.observe(
                    this,
                    ChatRoomOrProductHandler(this, 0)
                )
            }
        }
    }


    override fun createScreenTracker(): SystemBarController {
        return ChatRoomScreenController()
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.chat_room_navigation_bar_color)
        // chatRole is read here, before onChatLoaded checks the parameter, so a missing parameter
        // throws at this point rather than reaching the finish() path.
        setupChatRole(chatRole)
    }

    override fun onPause() {
        super.onPause()
        // The listener registration is removed on every pause so that no message updates reach a
        // backgrounded screen. Nulling it lets initChannelIfNeeded resubscribe.
        channelSubscription?.stopListening()
        channelSubscription = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 4 is the camera permission request for this screen.
        if (requestCode == 4) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCameraPreview()
            } else {
                val permissionType: PermissionType = PermissionType.PERMISSION_CAMERA_CHAT
                // -1 means no message is chosen, and then no dialog is shown.
                var permissionResId = -1
                if (permissionType === PermissionType.PERMISSION_CAMERA_CHAT) {
                    permissionResId = R.string.permission_camera
                }
                // True when the system will no longer show a rationale, which after a denial
                // usually means "don't ask again". Only then is the settings dialog offered.
                val shouldShow =
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")
                if (shouldShow) {
                    if (permissionResId != -1) {
                        AlertDialog.Builder(this)
                            .setTitle(R.string.setting_permission_alert_title)
                            .setMessage(permissionResId)
                            .setPositiveButton(
                                R.string.setting_permission_alert_ok,
                                ChatRoomPermissionListener(this)
                            )
                            .setNeutralButton(R.string.setting_permission_alert_cancel, null)
                            .create()
                            .show()
                    }
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        AnalyticsTracker.logScreenView(this, "chat_room")
        // On a return to the screen, the last page is tracked again so each resume counts as a
        // view. It stays empty until the first trackChatRatPageView call.
        if (lastTrackedPage.isNotEmpty()) {
            trackChatRatPageView(lastTrackedPage)
        }
        // The read state is rebuilt from the shop info on resume, treating an unknown typing state
        // as not typing.
        viewModel.shopChatInfo.value?.let {
            viewModel.chatReadState.value = ChatReadStateMapper.create(
                it,
                viewModel.isTyping.value ?: false,
                viewModel.previousChatRole
            )
        }
        initChannelIfNeeded()
    }

    /**
     * Re-read from the intent on every access. It throws IllegalArgumentException if the parameter
     * is missing or of another type, so it must not be read before the intent carries a valid
     * "chatRoomParameter".
     */
    val chatRole: ChatRole
        get() {
            val parameter = intent.getParcelableExtra<Parcelable>(
                "chatRoomParameter"
            ) as? AbstractParcelableState
            return when (parameter) {
                is DocumentIdParameter -> {
                    parameter.chatRole
                }

                is ShopUrlParameter -> {
                    parameter.shopperRole
                }

                else -> throw IllegalArgumentException("Could not find chat role.")
            }
        }

    /**
     * Resolves which channel this room shows and reports the outcome. ERROR means offline or an
     * unknown document id, SELF_TALK means the shop URL equals the merchant account's own id, and
     * SUCCESS means a channel was found or creation was requested.
     */
    fun checkPreviousJoinedChannel(parameter: AbstractParcelableState): SendResult {
        val role = viewModel.previousChatRole
        if (AppHelper.isOnline(this) != true) {

            return SendResult.ERROR
        } else {
            when (parameter) {
                is DocumentIdParameter -> {
                    viewModel._channelId = parameter.documentId
                    // The channel is looked up only among the channels already held by the
                    // listener for the previous role. An id not in that list is treated as an
                    // error, with no network fetch.
                    val channel = FirebaseChatManager.getChannelObserver(role)?.cachedData?.firstOrNull {
                        it.id == viewModel.channelId
                    }
                    if (channel == null) {
                        return SendResult.ERROR
                    }
                    // Both fields are required on a found channel; a null shopUrl or userId throws
                    // IllegalArgumentException here rather than later.
                    viewModel._shopUrl = requireNotNull(channel.shopUrl)
                    viewModel._userId = requireNotNull(channel.userId)
                    // A shopper opening a channel whose shop URL is the signed-in merchant's own
                    // account would be chatting with itself.
                    if (parameter.chatRole == ChatRole.SHOPPER &&
                        viewModel.shopUrl == FirebaseManager.getAuthForRole(ChatRole.MERCHANT).uid
                    ) {
                        return SendResult.SELF_TALK
                    } else {
                        val channelLoadJob = ChannelLoadJob(
                            viewModel,
                            channel,
                            channel.blockByUser ?: false,
                            viewModel.shopUrl,
                            null
                        )
                        CoroutineScope(AppDispatchers.get()).launch(block = channelLoadJob)

                        viewModel.onChannelFound(channel)
                        return SendResult.SUCCESS
                    }
                }

                is ShopUrlParameter -> {
                    viewModel._shopUrl = parameter.shopUrl

                    // This self-talk check does not depend on the parameter's role, unlike the
                    // document-id branch, so any role opening its own merchant shop URL is
                    // refused.
                    if (viewModel.shopUrl == FirebaseManager.getAuthForRole(ChatRole.MERCHANT).uid
                    ) {
                        return SendResult.SELF_TALK
                    }

                    val auth = FirebaseManager.getAuthForRole(role)
                    val userId = auth.uid
                    viewModel._userId = userId ?: throw IllegalArgumentException("Required value was null.")

                    // A channel matches only when both the shop URL and the user id agree, so the
                    // same shop with another user creates a new channel.
                    val matchedChannel = FirebaseChatManager.getChannelObserver(role)?.cachedData?.firstOrNull { channel ->
                        channel.shopUrl == viewModel.shopUrl && channel.userId == viewModel.userId
                    }
                    if (matchedChannel == null) {
                        val shopUrl = viewModel.shopUrl
                        // Any earlier create or load request is cancelled before the new one
                        // starts, so two responses cannot both set the channel.
                        viewModel.channelLoadJob?.cancel(null)
                        viewModel.channelLoadJob = RequestLauncher.launch(
                            viewModel.getRequestScope(),
                            ChatServiceCall(
                                viewModel,
                                shopUrl,
                                null
                            ),
                            ChannelCreateHandler(
                                viewModel,
                                shopUrl
                            ),
                            ErrorEventHandler(viewModel)
                        )
                    } else {

                        val elementLoadJob = ChannelLoadJob(
                            viewModel,
                            matchedChannel,
                            matchedChannel.blockByUser ?: false,
                            viewModel.shopUrl,
                            null
                        )
                        CoroutineScope(AppDispatchers.get()).launch(block = elementLoadJob)
                        viewModel.onChannelFound(matchedChannel)
                    }
                    // SUCCESS is returned before the create request finishes; the channel arrives
                    // later through ChannelCreateHandler or ErrorEventHandler.
                    return SendResult.SUCCESS
                }

                else -> {
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    fun hideKeyboard(view: View) {
        AppHelper.hideKeyboard(this, view)
        binding.inputEdit.rootView.clearFocus()
    }

    fun hideOverlay() {
        // The menu fades out over 200 ms and is set to GONE only when the fade ends, so it stays
        // visible during the animation.
        binding.attachMenu.menuContainer.animate().alpha(0f).setDuration(200).setListener(object :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.attachMenu.menuContainer.visibility = View.GONE
            }
        })
        // Closing the overlay also ends any loading state it started.
        viewModel.isLoading.value = false
    }

    fun openCameraPreview() {
        // The upload is refused when either counter has hit its cap within the current window: 10
        // images in the same minute or 50 in the same day. A counter only counts while
        // FirebaseManager reports the same minute or day, so a stale count from an earlier window
        // never blocks.
        val shouldShowUploadLimitDialog =
            (FirebaseManager.isSameMinute(System.currentTimeMillis())
                    && FirebaseManager.prefs().getInt("image_upload_minute_limit_count", 0) >= 10) ||
                    (FirebaseManager.isSameDay(System.currentTimeMillis())
                            && FirebaseManager.prefs().getInt("image_upload_day_limit_count", 0) >= 50)

        if (shouldShowUploadLimitDialog) {
            showUploadLimitDialog()
            return
        }
        val intent = Intent(this, CameraPreviewActivity::class.java).apply {
            putExtra("chat_role", chatRole)
            // Empty ids are left out, so CameraPreviewActivity receives no extra instead of an
            // empty string.
            putStringIfNotEmpty("user_id", viewModel.userId)
            putStringIfNotEmpty("shop_url", viewModel.shopUrl)
        }
        startActivity(intent)
    }

    fun showUploadLimitDialog() {
        val dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.chat_dialog_upload_limit_reached_title))
            .setMessage(getString(R.string.chat_dialog_upload_limit_reached_message))
            .setPositiveButton(R.string.chat_dialog_upload_limit_reached_button, NoOpDialogListener())
            .setCancelable(false)
            .create()
        dialog.show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.activity_primary_color))
    }

    fun showImageDialog(imageUrl: String) {
        val dialogFragment =
            ImagePreviewDialog().apply { arguments = Bundle().apply { putString("image_url", imageUrl) } }
        dialogFragment.show(supportFragmentManager, null)
    }

    fun showLeaveChatDialog() {
        hideLoadingIndicator()
        // Cancelling is disabled, so the only way out is the button, which finishes the activity.
        AlertDialog.Builder(this)
            .setTitle(R.string.leave_chat_title)
            .setMessage(R.string.leave_chat_message)
            .setPositiveButton(R.string.leave_chat_message_ok, FinishActivityDialogListener(this))
            .setCancelable(false)
            .create()
            .let {
                it.show()
                it.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(this, R.color.product_discount_text_color))
            }
    }

    fun scrollToLatestMessage() {
        binding.messageList.g0(0)
    }

    /**
     * The page is remembered so onResume can report it again.
     */
    fun trackChatRatPageView(page: String) {
        Log.d(TAG, "trackChatRATPV: $page")
        lastTrackedPage = page
        ChatRatTracker.trackPageView(page, chatRole, viewModel.shopUrl)
    }

    fun initViews() {
        hideLoadingIndicator()

        // VIEW BINDING
        binding = DataBindingUtil.setContentView(this, R.layout.chat_room)
        binding.setRoom(viewModel)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        sheetBinding = ToggleRowsBinding.inflate(layoutInflater)
        // The merchant adapter uses the shop theme colour for its own style; the shopper adapter
        // uses the default style. Both share the light red reply style.
        val replyButtonStyle = ColoredStyle(0xffffe8e8.toInt())
        val adapter = when (chatRole) {
            ChatRole.MERCHANT -> {
                MessageAdapter(
                    chatRole,
                    viewModel,
                    replyButtonStyle,
                    ColoredStyle(viewModel.getShopTheme().color)
                )
            }

            ChatRole.SHOPPER -> {
                MessageAdapter(
                    chatRole,
                    viewModel,
                    replyButtonStyle,
                    DefaultMessageStyle
                )
            }
        }.also { messageAdapter = it }
        adapter.loadTrigger = ChatRoomLoadTrigger(this)

        val linearLayoutManager = createLinearLayoutManager()

        with(binding.messageList) {
            layoutManager = linearLayoutManager
            this.adapter = adapter
            setOnTouchListener(ChatTouchListener(this@ChatRoomActivity))
            i(MessageSpacingDecoration())
        }
        binding.inputEdit.setOnTouchListener(
            ChatRoomScrollTouchListener(this@ChatRoomActivity, linearLayoutManager)
        )
        binding.header.backButton.setOnClickListener(CloseActivityClickListener(this))
        binding.sendButton.setOnClickListener(
            SendMessageClickListener(this)
        )
        binding.attachButton.setOnClickListener(ChatInputClickListener(this))
        // On devices without any camera, the camera entry is hidden instead of being wired to a
        // listener.
        val hasCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        if (!hasCamera) {
            binding.attachMenu.cameraItem.visibility = View.GONE
        } else {
            binding.attachMenu.cameraButton.setOnClickListener(CameraClickListener(this))
        }
        binding.attachMenu.galleryButton.setOnClickListener(CameraRollClickListener(this))
        binding.attachMenu.closeButton.setOnClickListener(CloseAttachMenuClickListener(this))
        initChannelIfNeeded()

        // Only non-merchant roles get the header menu.
        if (chatRole != ChatRole.MERCHANT) {
            binding.header.menuButton.setOnClickListener(
                ChatMenuOpener(this)
            )
        }
        viewModel.bannerState.observe(this, ChatReadStateObserver(this))
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // The send icon switches to its selected state whenever the input holds at least one
            // character.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.inputEdit.text?.length == 0) {
                    binding.sendButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@ChatRoomActivity, R.drawable.chat_button_image
                        )
                    )
                } else {
                    binding.sendButton.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@ChatRoomActivity, R.drawable.chat_button_image_selected
                        )
                    )
                }
            }
        })
    }

    /**
     * Subscribes at most once. The subscription is skipped until a channel state exists and both
     * ids are known, and it is cleared in onPause so that onResume subscribes again.
     */
    fun initChannelIfNeeded() {
        if (channelSubscription == null && viewModel.channelState.value != null) {
            val docId = viewModel.channelId
            val shopUrl = viewModel.shopUrl
            if (docId != null && shopUrl != null) {
                ChannelSubscriber(this)
                    .invoke(docId, shopUrl)
            }
        }
    }

    private fun createLinearLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(1).apply {
            m(null)

            if (C != true) {
                C = true
                z0()
            }
        }
    }


    companion object {
        val TAG: String = ChatRoomActivity::class.java.simpleName

        @JvmStatic
        fun onMessageInserted(activity: ChatRoomActivity, latestMessage: Message) {
            val adapter = activity.messageAdapter ?: return
            val insertedPosition = adapter.insertMessage(latestMessage, null)
            adapter.notifyItemInserted(insertedPosition)
            activity.binding.messageList.g0(insertedPosition)
        }

        /**
         * Empty strings for the order number or base SKU are left out of the intent, so the
         * receiving side reads them back as null.
         */
        fun buildIntent(
            context: Context,
            chatRoomParameter: AbstractParcelableState,
            product: Product? = null,
            indicationOrderNumber: String? = "",
            baseSku: String? = "",
            previewType: PreviewType = PreviewType.NONE,
            isFromNotification: Boolean = false
        ): Intent {
            return Intent(context, ChatRoomActivity::class.java).apply {
                putExtra("chatRoomParameter", chatRoomParameter)
                product?.let {
                    putExtra("product", it)
                }
                putExtra("entryPageType", previewType)
                putExtra("isFromNotification", isFromNotification)
                putStringIfNotEmpty(
                    "indicationOrderNumber",
                    indicationOrderNumber
                )
                putStringIfNotEmpty(
                    "baseSku",
                    baseSku
                )
            }
        }

        /**
         * Null and empty values are both left out, so readers cannot tell the two apart.
         */
        fun Intent.putStringIfNotEmpty(key: String, value: String?) {
            if (!value.isNullOrEmpty()) {
                putExtra(key, value)
            }
        }
    }
}

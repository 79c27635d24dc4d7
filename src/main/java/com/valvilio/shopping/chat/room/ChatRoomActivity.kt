/*
 * Runs one chat room screen for either a shopper or a merchant. buildIntent packs the extras,
 * onCreate loads chat roles for the role taken from those extras, and onChatLoaded reads the rest,
 * observes the view model, stages an optional product or order preview and enters the room,
 * branching on the result. initViews builds the message list and input controls. The channel
 * listener is dropped in onPause and restarted from onResume through initChannelIfNeeded. The
 * activity, ShopUrlCallback and onMessageInserted all share messageAdapter, which stays null until
 * initViews has run.
 */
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
import app.chat.ui.CameraClickListener
import app.chat.ui.CameraRollClickListener
import app.chat.ui.MediaPickCallback
import app.chat.ui.ChatInputClickListener
import app.chat.ui.ChatMenuOpener
import app.chat.ui.ChatRoomLoadTrigger
import app.chat.ui.ChatRoomOrProductHandler
import app.chat.ui.ChatRoomScrollTouchListener
import app.chat.ui.ChatRoomStateFactory
import app.chat.ui.ChatRoomStateObserver
import app.chat.ui.ChatSessionStarter
import app.chat.ui.ChatTouchListener
import app.chat.ui.CloseActivityClickListener
import app.chat.ui.FinishActivityDialogListener
import app.chat.ui.MessageListUpdater
import app.chat.ui.MessageSpacingDecoration
import app.chat.ui.NoOpDialogListener
import app.chat.ui.SendMessageClickListener
import app.chat.ui.ShareProductCallback
import app.chat.ui.ShareProductClickListener
import app.chat.ui.UploadUrlListener
import com.valvilio.shopping.productdetail.BasicProductInfo
import chat.FirebaseManager
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import com.valvilio.shopping.R
import com.valvilio.shopping.chat.ChatBaseActivity
import com.valvilio.shopping.chat.observer.ChatObserverCallback
import com.valvilio.shopping.chat.Message
import com.valvilio.shopping.chat.Order
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.room.ChatRoomViewModel.PreviewType
import com.valvilio.shopping.chat.room.ChatRoomViewModel.EnterResult as SendResult
import com.valvilio.shopping.common.camera.CameraPreviewActivity
import com.valvilio.shopping.databinding.ActivityChatRoomBinding
import com.valvilio.shopping.databinding.LayoutChatRoomPopupMenuBinding
import com.valvilio.shopping.chat.room.preview.ImagePreviewDialogFragment
import com.valvilio.shopping.chat.observer.MessageObserverService
import app.memberrank.ObservedUpdater
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import app.bookmark2.AppHelper
import app.bookmark2.OneTimeObserver
import app.bookmark2.PermissionType
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valvilio.shopping.chat.service.ChatService
import com.valvilio.shopping.chat.service.MessageService
import com.valvilio.shopping.chat.utils.ImageUploadLimitUtil

class ChatRoomActivity : ChatBaseActivity() {
    /**
     * Assigned only in initViews; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityChatRoomBinding
    /**
     * Null until initViews creates the adapter, so message callbacks that arrive earlier find no
     * adapter and do nothing.
     */
    @JvmField var messageAdapter: ChatRoomAdapter? = null
    lateinit var popupBinding: LayoutChatRoomPopupMenuBinding
    var product: Product? = null
    var orderNumber: String? = null
    var entryPageType: PreviewType? = null
    var channelSubscription: MessageObserverService? = null
    /**
     * Last page sent by trackChatRatPageView; an empty string means none has been sent, so
     * onResume skips re-sending.
     */
    var lastTrackedPage: String = ""
    /**
     * Created lazily on first access, with the factory returned by
     * ChatRoomStateFactory(this).invoke() cast to ViewModelProvider.Factory.
     */
    val viewModel: ChatRoomViewModel by viewModels { ChatRoomStateFactory(this).invoke() as ViewModelProvider.Factory }

    /**
     * Activity result launchers must be registered before the activity reaches STARTED; field
     * initialisers meet that rule because they run at construction.
     */
    val imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), MediaPickCallback(this))
    /**
     * The launcher's input pairs a ChatRole with a string, and ShareProductCallback receives the
     * contract's result.
     */
    val permissionLauncher: ActivityResultLauncher<Pair<ChatRole, String>> =
        registerForActivityResult(ShareProductContract(), ShareProductCallback(this))

    override fun onChatLoaded() {
        // If the extra is absent, product stays null, and that alone prevents a PRODUCT_DETAIL
        // preview below.
        product = intent.getParcelableExtra("product")
        val param = intent.getParcelableExtra<Parcelable>("chatRoomParameter") as? ChatRoomParameter
        // A missing parameter, or one that is not a ChatRoomParameter, closes the screen at once;
        // the return stops any observer from being attached.
        if (param == null) {
            Log.e(TAG, "There is no chat room parameter")
            finish()
            return
        }

        orderNumber = intent.getStringExtra("indicationOrderNumber")
        intent.getStringExtra("baseSku")
        entryPageType =
            intent.getSerializableExtra("entryPageType") as PreviewType?

        viewModel.messages.observe(this, MessageListUpdater(this)::invoke)
        viewModel.viewStatus.observe(this, OneTimeObserver(viewModel.viewStatus, ChatRoomStateObserver(this)))
        viewModel.displayUnblockDialog.observe(this, ObservedUpdater(1, this)::invoke)

        // A preview is staged only for PRODUCT_DETAIL with a non-null product, or for
        // ORDER_DETAIL. For example, PRODUCT_DETAIL without a "product" extra stages nothing, and
        // neither does NONE.
        val previewType = entryPageType
        if ((previewType == PreviewType.PRODUCT_DETAIL && product != null) ||
            previewType == PreviewType.ORDER_DETAIL
        ) {
            viewModel.previewType = previewType
            // The preview stays pending until the first message the user sends, which sends it
            // first (sendPendingPreview).
            viewModel.isPreviewShown.value = true

            // The NONE branch cannot run inside this if; it exists only because the when must be
            // exhaustive.
            when (previewType) {
                PreviewType.PRODUCT_DETAIL -> {
                    viewModel.enterPageMessage =
                        Message(product = product)
                    viewModel.product = product
                }

                PreviewType.ORDER_DETAIL -> {
                    // The order holds only the order number read from the intent; when buildIntent
                    // received an empty number, that value is null here.
                    viewModel.enterPageMessage =
                        Message(order = Order(indicationOrderNumber = orderNumber))
                    viewModel.order = Order(indicationOrderNumber = orderNumber)
                }

                PreviewType.NONE -> {}
            }
        }
        // SELF_TALK and ERROR each open a dialog and leave the loading state to it. Any other
        // result, such as SUCCESS, hides the loader and begins observing the current chat roles.
        val sendResult = checkPreviousJoinedChannel(param)
        when (sendResult) {
            SendResult.SELF_TALK -> {
                showLeaveChatDialog()
            }

            SendResult.ERROR -> {
                showLoginPromptDialog()
            }

            else -> {
                if (
                    intent.getBooleanExtra("isFromNotification", false)
                ) {
                    // The page name follows the role read from the intent, and
                    // trackChatRatPageView also stores it so that onResume sends it again.
                    val page = when (chatRole) {
                        ChatRole.SHOPPER -> "chat-room-shopper"
                        ChatRole.MERCHANT -> "chat-room-merchant"
                    }
                    trackChatRatPageView(page)
                }

                hideLoadingIndicator()

                FirebaseChatManager.currentChatRoles.observe(
                    this,
                    ChatRoomOrProductHandler(this, 0)::invoke
                )
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.navigationBarColor =
            ContextCompat.getColor(this, R.color.chat_room_navigation_bar_color)
        // chatRole is read here, before onChatLoaded checks the parameter, so the intent must
        // already hold a DocumentIdParameter or ShopUrlParameter or the getter throws.
        loadChatRoles(chatRole)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the field is what lets initChannelIfNeeded start a new session on the next
        // resume.
        channelSubscription?.stopListening()
        channelSubscription = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 4 is handled. An empty grantResults, as when the request is
        // interrupted, counts as a denial.
        if (requestCode == 4) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCameraPreview()
            } else {
                val permissionType: PermissionType = PermissionType.PERMISSION_CAMERA_CHAT
                var permissionResId = -1
                // permissionType is fixed just above, so this branch is always taken and
                // permissionResId always becomes R.string.permission_camera.
                if (permissionType === PermissionType.PERMISSION_CAMERA_CHAT) {
                    permissionResId = R.string.permission_camera
                }
                // shouldShowRequestPermissionRationale returns false once the user has blocked
                // further prompts. In that case the dialog sends them to the app's system settings
                // page instead of asking again.
                val shouldShow =
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")
                if (shouldShow) {
                    if (permissionResId != -1) {
                        AlertDialog.Builder(this)
                            .setTitle(R.string.setting_permission_alert_title)
                            .setMessage(permissionResId)
                            .setPositiveButton(
                                R.string.setting_permission_alert_ok,
                                { _, _ -> startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName"))) }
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
        // Sends the last tracked page view again after returning to the screen. Nothing is sent
        // before the first trackChatRatPageView call.
        if (lastTrackedPage.isNotEmpty()) {
            trackChatRatPageView(lastTrackedPage)
        }
        viewModel.refreshViewStatus()
        // Restarts the channel listener that onPause cleared, provided the view model already has
        // a view status, a channel id and a shop URL.
        initChannelIfNeeded()
    }

    /**
     * Parsed from the intent on every read rather than cached. Any parameter type other than the
     * two handled ones throws IllegalArgumentException.
     */
    val chatRole: ChatRole
        get() {
            val parameter = intent.getParcelableExtra<Parcelable>(
                "chatRoomParameter"
            ) as? ChatRoomParameter
            return when (parameter) {
                is DocumentIdParameter -> {
                    parameter.chatRole
                }

                is ShopUrlParameter -> {
                    parameter.chatRole
                }

                else -> throw IllegalArgumentException("Could not find chat role.")
            }
        }

    fun checkPreviousJoinedChannel(parameter: ChatRoomParameter): SendResult {
        // A null result from isOnline is treated as offline, so the room is not entered and
        // onChatLoaded shows the login prompt.
        if (AppHelper.isOnline(this) != true) {

            return SendResult.ERROR
        } else {
            // The view model looks the channel up among the cached ones, or requests its creation;
            // SUCCESS is returned before a create request finishes.
            return viewModel.enterRoom(parameter)
        }
    }

    fun hideKeyboard(view: View) {
        AppHelper.hideKeyboard(this, view)
        // Clearing focus from the root view makes the input field lose focus along with the
        // keyboard.
        binding.inputEditText.rootView.clearFocus()
    }

    fun hideOverlay() {
        // Fades the options panel over 200 ms and sets it to GONE only when the fade ends, so it
        // stops taking touches. Its alpha stays at 0, so code that shows it again must restore the
        // alpha.
        binding.moreOptionBinding.root.animate().alpha(0f).setDuration(200).setListener(object :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.moreOptionBinding.root.visibility = View.GONE
            }
        })
        viewModel.isLoading.value = false
    }

    fun openCameraPreview() {
        // Either limit is enough to block the camera; for example, being under the day limit but
        // over the minute limit still shows the dialog.
        val shouldShowUploadLimitDialog =
            ImageUploadLimitUtil.isOverMinuteLimit() || ImageUploadLimitUtil.isOverDayLimit()

        if (shouldShowUploadLimitDialog) {
            showUploadLimitDialog()
            return
        }
        val intent = Intent(this, CameraPreviewActivity::class.java).apply {
            putExtra("chat_role", chatRole)
            // Null or empty ids are left out of the intent, not passed as empty strings.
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
        // AlertDialog creates its buttons only when shown, so getButton must come after show() or
        // it returns null.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.activity_primary_color))
    }

    fun showImageDialog(imageUrl: String) {
        val dialogFragment =
            ImagePreviewDialogFragment().apply { arguments = Bundle().apply { putString("image_url", imageUrl) } }
        // The image URL reaches the fragment only through the "image_url" argument, so the
        // fragment must read that same key.
        dialogFragment.show(supportFragmentManager, null)
    }

    fun openProductDetail(product: Product) {
        startActivity(
            Intent(this, ProductDetailsActivity::class.java)
                .putExtra("product_basic_info", BasicProductInfo(product.itemId ?: "", "", "", product.baseSku, product.shopUrl))
        )
    }

    fun openProductDetailFromMessage(message: Message) {
        message.product?.let { openProductDetail(it) }
    }

    /** The image's download URL is looked up from its storage path, then shown full screen. */
    fun openChatImage(message: Message) {
        // Messages without an image or storage path are ignored, and the storage instance is
        // chosen by the current role.
        val path = message.image?.storagePath ?: return
        FirebaseManager.getStorageForRole(chatRole).reference.child(path).downloadUrl
            .addOnCompleteListener(UploadUrlListener(this))
    }

    fun showLeaveChatDialog() {
        hideLoadingIndicator()
        // Not cancelable, so the positive button is the only way out of the dialog; its colour is
        // set after show() for the same reason as in showUploadLimitDialog.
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
        // With the reversed layout and the list filled newest first, position 0 is the newest
        // message, drawn at the bottom.
        binding.recyclerView.scrollToPosition(0)
    }

    fun trackChatRatPageView(page: String) {
        Log.d(TAG, "trackChatRATPV: $page")
        // Stored before sending so onResume can repeat this page view.
        lastTrackedPage = page
        AnalyticsTracker2.trackEvent(page, chatRole, viewModel.shopUrl)
    }

    fun initViews() {
        hideLoadingIndicator()

        // VIEW BINDING
        binding = DataBindingUtil.setContentView(this, R.layout.activity_chat_room)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        setContentView(binding.root)
        popupBinding = LayoutChatRoomPopupMenuBinding.inflate(layoutInflater)
        val replyButtonStyle = ColoredStyle(0xffffe8e8.toInt())
        // Both roles share the reply button style; merchants get a style coloured with the primary
        // colour, shoppers the border style.
        val adapter = when (chatRole) {
            ChatRole.MERCHANT -> {
                ChatRoomAdapter(
                    chatRole,
                    viewModel,
                    replyButtonStyle,
                    ColoredStyle(ContextCompat.getColor(this, R.color.activity_primary_color))
                )
            }

            ChatRole.SHOPPER -> {
                ChatRoomAdapter(
                    chatRole,
                    viewModel,
                    replyButtonStyle,
                    BorderStyle
                )
            }
        }.also { messageAdapter = it }
        adapter.listener = ChatRoomLoadTrigger(this)

        val linearLayoutManager = createLinearLayoutManager()

        with(binding.recyclerView) {
            layoutManager = linearLayoutManager
            this.adapter = adapter
            // The list gets a touch listener and spacing decoration, while the input field's
            // listener also receives the layout manager.
            setOnTouchListener(ChatTouchListener(this@ChatRoomActivity))
            addItemDecoration(MessageSpacingDecoration())
        }
        binding.inputEditText.setOnTouchListener(
            ChatRoomScrollTouchListener(this@ChatRoomActivity, linearLayoutManager)
        )
        binding.actionbarBinding.backButton.setOnClickListener(CloseActivityClickListener(this))
        binding.fifthImageView.setOnClickListener(
            SendMessageClickListener(this)
        )
        binding.fourthImageView.setOnClickListener(ChatInputClickListener(this))
        val hasCamera = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        // On devices with no camera the whole option group is hidden, so the camera listener is
        // only attached when a camera exists.
        if (!hasCamera) {
            binding.moreOptionBinding.groupOptions.visibility = View.GONE
        } else {
            binding.moreOptionBinding.iconFirst.setOnClickListener(CameraClickListener(this))
        }
        // The camera roll and share product icons are wired for every device; whether they stay
        // visible without a camera depends on the layout's groupOptions.
        binding.moreOptionBinding.iconSecond.setOnClickListener(CameraRollClickListener(this))
        binding.moreOptionBinding.iconThird.setOnClickListener(ShareProductClickListener(this))
        // Also called from onResume; the null check on channelSubscription inside stops a second
        // session from starting while one is still held.
        initChannelIfNeeded()

        // Merchants get no popup menu listener on the action bar button.
        if (chatRole != ChatRole.MERCHANT) {
            binding.actionbarBinding.popUpMenuButton.setOnClickListener(
                ChatMenuOpener(this)
            )
        }
        binding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Switches the send icon as the text changes: the plain image for an empty field,
                // the selected image once it holds at least one character.
                if (binding.inputEditText.text?.length == 0) {
                    binding.fifthImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@ChatRoomActivity, R.drawable.chat_button_image
                        )
                    )
                } else {
                    binding.fifthImageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@ChatRoomActivity, R.drawable.chat_button_image_selected
                        )
                    )
                }
            }
        })
    }

    fun initChannelIfNeeded() {
        // All four checks must pass: no live subscription, a view status present, and a non-null
        // channel id and shop URL. If any fails, nothing starts.
        if (channelSubscription == null && viewModel.viewStatus.value != null) {
            val docId = viewModel.channelId
            val shopUrl = viewModel.shopUrl
            if (docId != null && shopUrl != null) {
                ChatSessionStarter(this)
                    .invoke(docId, shopUrl)
            }
        }
    }

    private fun createLinearLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(this).apply {
            // Reversed so item 0 sits at the bottom, matching the adapter's newest-first order and
            // the scroll to position 0 for the latest message.
            reverseLayout = true
        }
    }


    /**
     * Delivers the channel's messages to the list on the main thread: the first load fills it
     * newest first, a new message is inserted and scrolled to, and a changed one replaced. The
     * first load also re-attaches to this chat's uploads still running: each shows as a pending
     * image, is sent as an image message once uploaded, and that message takes its place.
     */
    class ShopUrlCallback(private val activity: ChatRoomActivity, val shopUrl: String) : ChatObserverCallback<Message>,
        ImageUploadTaskManager.OnCompleteListener<Pair<String, Uri>> {
        override fun onListLoaded(data: List<Message>) = activity.runOnUiThread {
            // Loaded messages carry no upload task, so each is paired with null.
            activity.messageAdapter?.setData(data.map { it to null })
            // Only uploads matching this role, user and shop URL are returned, and each is
            // prepended as a pending entry.
            ImageUploadTaskManager.watchUploads(activity.chatRole, activity.viewModel.userId, shopUrl, this)
                .forEach { activity.messageAdapter?.prependTask(it) }
        }

        override fun onAdded(data: Message) = activity.runOnUiThread {
            // A new message whose storage path matches a running task that is already pending in
            // the list replaces that entry through relocateTask. For example, an upload shown as
            // pending and then sent moves into place rather than appearing twice. Any other
            // message is inserted and scrolled to.
            val upload = data.image?.storagePath?.let { ImageUploadTaskManager.getTaskInfo(it) }
            if (upload != null && activity.messageAdapter?.dataList?.any { it.second == upload } == true) {
                activity.messageAdapter?.relocateTask(data, upload)
            } else {
                onMessageInserted(activity, data)
            }
        }

        override fun onComplete(result: Pair<String, Uri>) =
            activity.viewModel.sendImageMessage(result.second.toString(), result.first)

        /**
         * Replaces the stored copy of an edited message.
         */
        override fun onModified(data: Message) = activity.runOnUiThread { activity.messageAdapter?.replaceMessage(data) }
    }

    /** Builds the room's view model for the role read from the intent. */
    class ChatRoomStateHolder(private val activity: ChatRoomActivity) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked; it only holds when modelClass is ChatRoomViewModel or one of its
         * supertypes.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ChatRoomViewModel(activity.chatRole, ChatService(), MessageService(activity.chatRole)) as T
    }

    companion object {
        val TAG: String = ChatRoomActivity::class.java.simpleName

        @JvmStatic
        fun onMessageInserted(activity: ChatRoomActivity, latestMessage: Message) {
            // Does nothing before initViews has created the adapter.
            val adapter = activity.messageAdapter ?: return
            val insertedPosition = adapter.addMessage(latestMessage)
            // Scrolls to whatever position addMessage reports, so a message placed lower in the
            // list is still brought into view.
            activity.binding.recyclerView.scrollToPosition(insertedPosition)
        }

        fun buildIntent(
            context: Context,
            chatRoomParameter: ChatRoomParameter,
            product: Product? = null,
            indicationOrderNumber: String? = "",
            baseSku: String? = "",
            previewType: PreviewType = PreviewType.NONE,
            isFromNotification: Boolean = false
        ): Intent {
            // The defaults send only the parameter, entryPageType NONE and isFromNotification
            // false. Empty strings for the order number or SKU add no extra, so onChatLoaded reads
            // null for them.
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

        fun Intent.putStringIfNotEmpty(key: String, value: String?) {
            // Both null and "" are skipped, so readers get null rather than an empty string.
            if (!value.isNullOrEmpty()) {
                putExtra(key, value)
            }
        }
    }
}

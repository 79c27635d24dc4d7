/*
 * Turns incoming push data into system notifications. onNotificationCreated reads the data map,
 * including optional JSON extraData that supplies a channel id and message timestamp, and builds a
 * NotificationInfo. showNotification first asks shouldSkipNotification whether a chat push is
 * already read or unusable, then drops exact repeats. It then builds a notification whose tap
 * opens PushLaunchActivity. A counter kept in app preferences serves as both the notification id
 * and the PendingIntent request code, while companion fields remember the last shown content
 * between calls and ChannelUtils loads chat channels from Firestore.
 */
package com.valvilio.shopping.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.drawable.toBitmap
import com.valvilio.shopping.chat.ChatRole
import chat.FirebaseManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.messaging.RemoteMessage
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.applaunch.PushLaunchActivity
import com.valvilio.shopping.chat.ChatChannel
import com.valvilio.shopping.chat.list.ChatListActivity
import com.valvilio.shopping.chat.room.ChatRoomActivity
import com.valvilio.shopping.notification.model.ExtraData
import com.squareup.moshi.Moshi
import com.valvilio.shopping.notification.model.NotificationInfo
import java.security.NoSuchAlgorithmException
import java.util.Date
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.tech.mobile.push.PnpChannelMessagingService
import app.notification.merchantRouting
import app.settings.FeatureFlags
import app.bookmark2.AppHelper

/**
 * Only onNotificationCreated is overridden here; everything it calls lives in the companion object
 * and ChannelUtils, so it needs no instance state.
 */
class PushService : PnpChannelMessagingService() {

    companion object {
        private val TAG: String = PushService::class.java.simpleName

        /**
         * Content of the last push that got past the skip check, held only in memory; it is lost
         * when the process dies and is shared by every caller.
         */
        var lastMessage: String? = null
        var lastLink: String? = null
        var lastTitle: String? = null
        var lastImageUrl: String? = null

        /**
         * Blocks the calling thread while a chat channel is fetched and while a remote image is
         * downloaded, so it should not run on the main thread.
         */
        fun showNotification(
                context: ContextWrapper,
                notificationInfo: NotificationInfo,
                messageType: String?,
                messageTimestamp: Long?
        ) {
            val pushType = notificationInfo.pushType
            val rid = notificationInfo.rid
            val link = notificationInfo.link
            val imageUrl = notificationInfo.imageURL
            val title = notificationInfo.title
            val message = notificationInfo.message

            // Only the two chat types run the skip checks, and the role passed is the receiver: a
            // message from a shopper is checked against the merchant side.
            val shouldSkip = when (pushType) {
                PushType.CHAT_MSG_FROM_SHOPPER -> {
                    shouldSkipNotification(notificationInfo,
                            messageTimestamp, ChatRole.MERCHANT)
                }
                PushType.CHAT_MSG_FROM_MERCHANT -> {
                    shouldSkipNotification(notificationInfo,
                            messageTimestamp, ChatRole.SHOPPER)
                }
                else -> false
            }

            if (shouldSkip) return

            // Ignore repeated push message
            if ((pushType == PushType.UNKNOWN) &&
                    (message == lastMessage) && (title == lastTitle) && (link == lastLink) &&
                    (imageUrl == lastImageUrl)) {
                // it is a repeat
                return
            }
            // Stored for every push type, so an UNKNOWN push that repeats a chat push's exact
            // content is also dropped.
            lastMessage = message
            lastTitle = title
            lastLink = link
            lastImageUrl = imageUrl

            val preferences = App.instance
                    .preferences

            // If message count == max int
            // Reset counter to restart id
            // Otherwise increase counter
            val messageCount = preferences.getInt("messageCount", 0).let {
                // Example: stored 5 gives 6, and stored Int.MAX_VALUE wraps to 0. The value is
                // saved only after notify, so a failure before then leaves the stored counter
                // unchanged.
                if (it == Int.MAX_VALUE) 0 else it + 1
            }

            // Non-chat pushes start merchantRouting in a fire-and-forget IO coroutine that is
            // never awaited; chat pushes only log.
            when (pushType) {
                PushType.CHAT_MSG_FROM_SHOPPER,
                PushType.CHAT_MSG_FROM_MERCHANT -> {
                    Log.e(TAG, "Push type: $pushType doesn't change notification time")
                }
                else -> {
                    // Setting the notification cycle, and remember when is the last
                    // notification time.
                    GlobalScope.launch(Dispatchers.IO) {
                        merchantRouting(
                                merchantType = messageType)
                    }
                }
            }

            val notificationManager = context
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val intent = Intent().apply {
                setClass(context, PushLaunchActivity::class.java)
                putExtra("notification_info", notificationInfo)
                putExtra("messageType", messageType)
                flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            }

            // Order of precedence: a non-blank rid gives "rid:<rid>", else a non-empty message
            // gives "msg:" plus its 64-char hash. A title is hashed only when the message is
            // empty, and the result is null when nothing usable remains or hashing fails.
            val trackingId = when {
                !rid.isNullOrBlank() -> "rid:$rid"
                message.isNotEmpty() -> hashSha256(message)?.let { "msg:$it" }
                title.isNullOrEmpty() -> null
                else -> hashSha256(title)?.let { "title:$it" }
            }
            if (trackingId != null) {
                intent.putExtra("tracking_id", trackingId)
            }

            // The counter as request code gives each notification its own PendingIntent, so
            // earlier notifications keep their own extras; ONE_SHOT lets each fire once.
            val pendingIntent = PendingIntent.getActivity(context, messageCount,
                    intent, PendingIntent.FLAG_ONE_SHOT or
                    PendingIntent.FLAG_IMMUTABLE)

            // Decides both where the large icon comes from and which expanded style is used.
            val hasImageUrl = AppHelper.isHttpUrl(imageUrl)
            val imageBitmap = try {
                if (hasImageUrl) {
                    // Waits for the download with a 10 second timeout; any failure lands in the
                    // catch and falls back to the app icon.
                    Glide.with(context.applicationContext)
                            .asBitmap()
                            .apply(RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .timeout(10000))
                            .load(imageUrl)
                            .submit()
                            .get()
                } else {
                    // show default image if no image present
                    context.packageManager.getApplicationIcon(context.packageName).toBitmap()
                }
            } catch (e: Exception) {
                Log.e(TAG, "Failed to load notification image: $imageUrl, exception: $e")
                context.packageManager.getApplicationIcon(context.packageName)
                        .toBitmap()
            }

            // Must match the id created in ChannelUtils.getNotificationChannel.
            val notificationBuilder = NotificationCompat.Builder(
                    context, "rakuten_channel_id")

            notificationBuilder
                    .setContentIntent(pendingIntent)
                    .setContentTitle(if (title.isNullOrEmpty())
                        context.resources.getString(R.string.app_name)
                    else title)
                    .setContentText(message)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(imageBitmap)
                    .setColor(
                            ContextCompat.getColor(
                                    context, R.color.primary_color)
                    )
                    .setDefaults(
                            Notification.DEFAULT_SOUND or Notification.DEFAULT_VIBRATE
                    )
                    .setAutoCancel(true)

            // Expanded view shows the downloaded picture when there is a URL, otherwise the full
            // message text.
            if (hasImageUrl) {
                val bigPictureStyle = NotificationCompat.BigPictureStyle().also {
                    it.bigPicture(imageBitmap)
                }
                notificationBuilder.setStyle(bigPictureStyle)
            } else {
                val bigTextStyle = NotificationCompat.BigTextStyle().also {
                    it.bigText(message)
                }
                notificationBuilder.setStyle(bigTextStyle)
            }

            // Since the id changes on every call, notifications stack instead of replacing each
            // other until the counter wraps.
            notificationManager.notify(messageCount, notificationBuilder.build())

            // Save counter
            preferences.edit {
                putInt("messageCount", messageCount)
            }
            // Limited to this package, so only the app's own receivers get the new-message signal.
            context.sendBroadcast(
                    Intent("new_pnp_message_broadcast_intent").also {
                        it.setPackage(context.packageName)
                    })
        }

        /**
         * Return whether the push message wait to show should be skip or not.
         *
         * Conditions to skip:
         * 1) Chat List or Chat Room is showing.
         * 2) User is not login.
         * 3) The chat channel does not exist.
         * 4) The message received time is before the user told to read by opening the chat room.
         */
        private fun shouldSkipNotification(
                notificationInfo: NotificationInfo,
                messageTimestamp: Long?,
                chatRole: ChatRole
        ): Boolean {
            // Concatenation turns a null rid into the text "null"; it is used only in Crashlytics
            // messages.
            val rid = "" + notificationInfo.rid

            // Any chat screen in front suppresses every chat push, whatever channel it belongs to.
            val topActivity = App.instance.activityMonitor.topActivity
            topActivity?.let {
                Log.d(TAG, "topActivity: $it")
                if (it is ChatListActivity || it is ChatRoomActivity) {
                    Log.d(TAG, "[$chatRole] Chat List/Room is showing")
                    return true
                }
            }

            if (!FeatureFlags.isLoggedIn()) {
                Log.d(TAG, "[$chatRole] App isn't logged in")
                return true
            }

            // Checks the Firebase session for the receiving role, since each role has its own
            // auth.
            val firebaseAuth = FirebaseManager.getAuthForRole(chatRole)
            if (firebaseAuth.currentUser == null) {
                Log.d(TAG, "[$chatRole] Firebase isn't logged in")
                FirebaseCrashlytics.getInstance().recordException(Exception(
                        "[$chatRole] receiving push but is not logged in on " +
                                "Firebase, rid: $rid"))
                return true
            }

            // Blocks the current thread until the Firestore lookup resumes the suspended call.
            val chatChannel = runBlocking(EmptyCoroutineContext) {
                ChannelUtils.loadChatChannel(
                        role = chatRole, channelId = notificationInfo.channelId)
            }

            if (chatChannel == null) {
                FirebaseCrashlytics.getInstance().recordException(Exception(
                        "[$chatRole] Chat channel doesn't exist, rid: $rid"))
                Log.d(TAG, "[$chatRole] Chat channel doesn't exist")
                return true
            }

            // A push with no timestamp leaves this null, so isUnread ends up false and the push is
            // skipped.
            val newMsgDate = messageTimestamp?.let { Date(it) }
            // The shopLastSeenTime and userLastSeenTime are the times each role last read
            // the channel. If the time is null, the role has not read it.
            val userDate = when (chatRole) {
                ChatRole.SHOPPER -> chatChannel.userLastSeenTime
                ChatRole.MERCHANT -> chatChannel.shopLastSeenTime
            }
            // newMsgDate > userDate
            val isUnread = when {
                // If role had not read the message.
                newMsgDate != null && userDate == null -> {
                    true
                }
                // If role had read the message check with time.
                else -> {
                    var isNewer = false
                    newMsgDate?.let { newDate -> userDate?.let { d ->
                        isNewer = newDate.after(d)
                    } }
                    isNewer
                }
            }

            if (!isUnread) {
                Log.d(TAG, "[$chatRole] This message has been read")
                return true
            }

            return false
        }

        /**
         * Returns the SHA-256 of the UTF-8 bytes as 64 lowercase hex chars, or null for null input
         * or a missing algorithm; an empty string still hashes.
         */
        fun hashSha256(msg: String?): String? {
            if (msg == null) return null

            try {
                val digest = java.security.MessageDigest.getInstance("SHA-256")
                val hash = digest.digest(msg.toByteArray(charset("utf-8")))
                val hexString = StringBuilder()
                for (b in hash) {
                    // Masking turns a signed byte into 0..255, and the padding keeps two digits
                    // per byte, e.g. 0x0a becomes "0a" not "a".
                    val value = b.toInt() and 0xff
                    val hex = Integer.toHexString(value)
                    if (hex.length == 1) {
                        hexString.append('0')
                    }
                    hexString.append(hex)
                }
                return hexString.toString()
            } catch (e: NoSuchAlgorithmException) {
                Log.e(TAG, "SHA-256 not available, aborting hash, exception: $e")
            }

            return null
        }
    }

    /**
     * Holds the Firestore channel lookup and a single cached NotificationChannel.
     */
    object ChannelUtils {

        private var notificationChannel: NotificationChannel? = null

        /**
         * A null or blank id returns null without any network call.
         */
        internal suspend fun loadChatChannel(role: ChatRole, channelId: String?): ChatChannel? {
            if (channelId.isNullOrBlank()) {
                Log.e(ChannelUtils::class.java.simpleName, "Channel id is invalid")
                return null
            }

            // The coroutine stays suspended until ChatChannelFetchListener, given the
            // continuation, resumes it with the fetched document's result.
            return suspendCoroutine { continuation ->
                FirebaseManager.getFirestoreForRole(role).collection("chatChannels").document(channelId)
                        .get()
                        .addOnCompleteListener(ChatChannelFetchListener(continuation))
            }
        }

        /**
         * Created once and reused afterwards, so the name comes from whichever context made the
         * first call.
         */
        fun getNotificationChannel(context: Context): NotificationChannel {
            if (notificationChannel == null) {
                notificationChannel = NotificationChannel(
                        "rakuten_channel_id",
                        context.getString(R.string.notification_channel_name),
                        NotificationManager.IMPORTANCE_DEFAULT)
            }

            return notificationChannel!!
        }
    }

    /**
     * When a message is received.
     * Get message details, then showNotification it on the notification bar.
     */
    override fun onNotificationCreated(remoteMessage: RemoteMessage, notificationChannelId: String?, pendingIntent: PendingIntent) {
        // A push with an empty data map produces no notification.
        val data = remoteMessage.data

        if (data.isNotEmpty()) {
            val message = data["message"]
            val title = data["title"]
            val link = data["link"]
            val imageUrl = data["imageURL"]
            val rid = data["rid"]
            val messageType = data["messageType"]

            // Blank or unparsable extraData yields null and parse errors go to Crashlytics;
            // channelId and timestamp then become null, which makes chat pushes skip.
            val extraData = data["extraData"]?.let {
                if (it.isBlank()) null else {
                    try {
                        val moshi = Moshi.Builder()
                                .add(KotlinJsonAdapterFactory())
                                .build()

                        moshi.adapter(ExtraData::class.java).fromJson(it)
                    } catch (e: Exception) {
                        Log.e(TAG, "Fail to parse extra data", e)
                        FirebaseCrashlytics.getInstance().recordException(e)
                        null
                    }
                }
            }
            val channelId = extraData?.channelId
            val messageTimestamp = extraData?.messageTimestamp

            // Matches the raw string against PushType values, e.g. "chat_msgfromShopper" gives
            // CHAT_MSG_FROM_SHOPPER; a missing or unmatched value gives UNKNOWN.
            val pushType = data["pushType"]?.let { value ->
                PushType.values().firstOrNull { type -> type.value == value }
            } ?: PushType.UNKNOWN

            // A missing or empty message means no NotificationInfo and no notification, even when
            // a title is present.
            val notificationInfo = message?.takeIf { it.isNotEmpty() }?.let {
                NotificationInfo(
                        title = title,
                        message = it,
                        imageURL = imageUrl,
                        link = link,
                        rid = rid,
                        channelId = channelId,
                        pushType = pushType)
            }

            notificationInfo?.let { showNotification(this,
                    it, messageType, messageTimestamp) }
        }
    }
}

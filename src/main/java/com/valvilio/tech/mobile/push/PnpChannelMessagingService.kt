/*
 * Receives FCM messages and drops uninstall-tracking pushes and duplicates. It then records a
 * receipt event and, for non-silent messages, hands a launch PendingIntent to the
 * onNotificationCreated hook. The application context, channel resolver, dedup store and dark-mode
 * receiver are created when first needed and then kept in fields. The pending intent is cleared
 * after each hand-off, so the next message builds its own.
 */
package com.valvilio.tech.mobile.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.annotation.WorkerThread
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.valvilio.tech.mobile.push.model.PnpReservedParam
import kotlin.math.abs

/**
 *  A service to listen to FCM messages
 *
 *  Works:
 *  - Deduplication
 *  - Channel ID assignment
 */
abstract class PnpChannelMessagingService : FirebaseMessagingService() {
    private val logger: PushLogger = PushLogger(PnpChannelMessagingService::class.java.simpleName)
    private var context: Context? = null
    private var channelResolver: PnpNotificationChannel? = null
    private var pendingIntent: PendingIntent? = null
    private var dedupStore: CollapseKeyProperties? = null
    private var darkModeReceiver: DarkModeReceiver? = null

    init {
        logger.debug("Instantiated")
    }

    override fun onCreate() {
        super.onCreate()
        // store application context from service context
        if (channelResolver == null) {
            if (context == null) {
                context = applicationContext
            }
            channelResolver = context?.let { PnpNotificationChannel(it) }
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        logger.debug("Received FCM message: %s", message.data)

        // store application context from service context
        if (context == null) {
            context = applicationContext
        }

        // make sure to register DarkModeReceiver to prevent multiple instances
        registerDarkModeReceiver(message)

        // check if it is uninstall tracking message and refuse to show the notification accordingly
        val reservedString = message.data[RAT_RESERVED_KEY]
        // An absent value or "{}" in any case skips JSON parsing; only a parsed object whose
        // uninstallTrackingPush equals 1 stops the message before dedup and tracking.
        if (reservedString != null && !reservedString.equals("{}", true)) {
            val reservedParam = Gson().fromJson(reservedString, PnpReservedParam::class.java)
            if (reservedParam != null && reservedParam.uninstallTrackingPush == 1) {
                logger.debug("Drop notification for uninstall tracking message: %s", reservedString)
                return
            }
        }

        showNotification(message)
    }

    private fun ensurePendingIntent(message: RemoteMessage) {
        if (pendingIntent == null) {
            // Current time in whole seconds, used in the request name and as the ID string; for
            // example, 12345678 ms gives 12345 and the name "launch_app12345" below Android S.
            val randomInt = abs(System.currentTimeMillis() / 1000).toInt()

            // Below Android S the intent comes from PushAnalytics; from S on it is an activity
            // intent from RichPushComponentUtil, and none is built while context is null.
            pendingIntent = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                PushAnalytics.createPendingIntent(
                    context,
                    "launch_app" + randomInt,
                    randomInt.toString(),
                    message.data
                )
            } else {
                context?.let {
                    RichPushComponentUtil.createActivityIntent(
                        it,
                        "launch_appdefault$randomInt",
                        randomInt.toString(),
                        message.data
                    )
                }
            }
        }
    }

    private fun showNotification(message: RemoteMessage) {
        if (dedupStore == null) {
            context?.let {
                dedupStore = CollapseKeyProperties(it)
            }
        }
        // Expired entries are purged before the lookup. A collapse key that is still stored ends
        // processing with nothing tracked; otherwise the key is recorded with the current time in
        // milliseconds.
        dedupStore?.removeExpiredProperties()
        if (dedupStore?.hasProperty(message.collapseKey) == true) {
            return
        }
        dedupStore?.saveProperty(message.collapseKey, System.currentTimeMillis().toString())

        val channelId = channelResolver?.getChannelId(message.data)
        val silentPush = when {
            // Only "true", ignoring case, marks the push silent; a missing key or any other text
            // gives false.
            message.data["silent_push"] != null -> message.data["silent_push"]?.toBoolean()
                ?: false
            else -> false
        }

        // Every message past dedup is tracked, silent or not; silent pushes skip the pending
        // intent and the hook.
        trackReceived(message, silentPush)

        if (!silentPush) {
            ensurePendingIntent(message)
            pendingIntent?.let {
                onNotificationCreated(message, channelId, it)
                pendingIntent = null
            }
        }
    }

    /**
     * Called once per non-silent message that got a non-null pending intent; the default body does
     * nothing.
     */
    @WorkerThread
    open fun onNotificationCreated(
        message: RemoteMessage,
        channelId: String?,
        pendingIntent: PendingIntent
    ) {
    }

    private fun registerDarkModeReceiver(message: RemoteMessage) {
        // Registered at most once per service instance, and only when a rich push message arrives,
        // to receive configuration changes.
        if (darkModeReceiver == null) {
            if (context != null && RichPushNotification(context!!).isRichPushNotification(message.data)) {
                darkModeReceiver = DarkModeReceiver()
                registerReceiver(
                    darkModeReceiver,
                    IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED)
                )
            }
        }
    }

    private fun trackReceived(message: RemoteMessage, silentPush: Boolean) {
        context?.let {
            PushAnalytics.trackPushEvent(
                it,
                message.data,
                "_rem_push_received",
                "ordinary_push",
                silentPush
            )
        }
    }

    companion object {
        internal const val RAT_RESERVED_KEY = "_pnp_reserved"
    }
}

/*
 * A base messaging service that filters each incoming push message before handing it to a
 * subclass. A message passes these steps in order: a one-time dark-mode receiver registration for
 * rich pushes, a drop for uninstall-tracking messages, a drop for collapse keys seen within the
 * last day, received-event tracking, and, for pushes that are not silent, building a launch
 * PendingIntent and calling sendNotification. The context and helpers are created lazily and
 * reused across messages.
 */
package push.pnp

import J8.f_2
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.google.firebase.messaging.FirebaseMessagingService
import com.valvilio.tech.mobile.push.DarkModeReceiver
import com.valvilio.tech.mobile.push.RichPushComponentUtil
import com.valvilio.tech.mobile.push.RichPushNotification
import com.valvilio.tech.mobile.push.model.PnpReservedParam
import f8.L_2
import kotlin.math.abs
import n.AttemptMessages

abstract class PnpChannelMessagingService : FirebaseMessagingService() {
    private val logger = PushLogger(PnpChannelMessagingService::class.java.simpleName)
    /**
     * Built per message and cleared after sendNotification, so each notification gets its own
     * intent.
     */
    private var pendingIntent: PendingIntent? = null
    private var context: Context? = null
    private var collapseKeyStore: CollapseKeyStore? = null
    private var darkModeReceiver: DarkModeReceiver? = null
    private var channelHelper: PnpNotificationChannel? = null

    init {
        logger.debug("Instantiated")
    }

    final override fun onCreate() {
        super.onCreate()
        if (channelHelper == null) {
            if (context == null) context = applicationContext
            channelHelper = context?.let { PnpNotificationChannel(it) }
        }
    }

    final override fun d(message: L_2) {
        logger.debug("Received FCM message: %s", message.S())

        if (context == null) {
            context = applicationContext
        }

        // Only a rich push message triggers registration, and only while no receiver exists. Once
        // registered, the receiver listens for configuration changes.
        if (darkModeReceiver == null && context != null &&
            RichPushNotification(context!!).isRichPushNotification(message.S())
        ) {
            darkModeReceiver = DarkModeReceiver()
            registerReceiver(darkModeReceiver, IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED))
        }

        val pnpReservedJson = message.S()["_pnp_reserved"]
        // An empty JSON object is skipped without parsing. A message with uninstallTrackingPush ==
        // 1 returns here, before its collapse key is recorded and before it is tracked as
        // received.
        if (pnpReservedJson != null && pnpReservedJson != "{}") {
            val pnpReservedParam = f_2().b(
                PnpReservedParam::class.java, pnpReservedJson
            ) as PnpReservedParam?
            if (pnpReservedParam != null) {
                if (pnpReservedParam.uninstallTrackingPush == 1) {
                    logger.debug("Drop notification for uninstall tracking message: %s", pnpReservedJson)
                    return
                }
            }
        }

        if (collapseKeyStore == null) {
            context?.let {
                collapseKeyStore = CollapseKeyStore(it)
            }
        }
        collapseKeyStore?.removeExpiredKeys()
        // Expired keys were just removed, so a non-empty stored time means this collapse key
        // arrived within the last day and the message is dropped. A message with no collapse key
        // never matches.
        val hasCollapseKeyExists = collapseKeyStore?.run {
            val collapseKey = message.a.getString("collapse_key")
            collapseKey != null && !this.loadKeys().getProperty(collapseKey).isNullOrEmpty()
        }
        if (hasCollapseKeyExists == true) {
            return
        }
        // The first sighting of a key stores the current time, which starts its one-day window.
        // Messages without a collapse key are never recorded.
        collapseKeyStore?.run {
            val collapseKey = message.a.getString("collapse_key")
            val milliseconds = System.currentTimeMillis().toString()
            collapseKey?.let {
                val props = this.loadKeys()
                props[it] = milliseconds
                this.storeKeys(props)
            }
        }

        if (channelHelper != null) {
            val channelId = message.S()?.get("_channelId")
            if (!channelId.isNullOrEmpty()) {
                val notificationManager = channelHelper!!.notificationManager
                // The returned channel is not used.
                notificationManager.getNotificationChannel(channelId)
            }
        }

        // Only the text "true", in any letter case, marks a silent push. A missing value or any
        // other value leads to a visible notification.
        val isSilentPush =
            if (message.S()["silent_push"] != null) {
                message.S()["silent_push"]!!.toBoolean()
            } else false

        // 1. Track received events for all push types
        context?.let {
            // Silent and visible pushes are tracked alike, but only after filtering, so dropped
            // duplicates and uninstall-tracking messages are not counted.
            PushAnalytics.trackPushReceived(
                it,
                message.S(),
                "_rem_push_received",
                isSilentPush
            )
        }

        if (!isSilentPush) {
            // 2. Show notification
            if (pendingIntent == null) {
                // The current time in seconds, truncated to Int, is used both as the request code
                // and, in string form, as the intent's identifier. Two messages in the same second
                // therefore share a code.
                val requestCode = abs(System.currentTimeMillis() / 1000).toInt()
                pendingIntent = context?.let {
                    RichPushComponentUtil.createActivityIntent(
                        it,
                        AttemptMessages.concat(requestCode, "launch_appdefault"),
                        requestCode.toString(),
                        message.S()
                    )
                }
            }

            // With a null context no intent exists, so sendNotification is skipped. Clearing the
            // intent afterwards forces a fresh one for the next message.
            pendingIntent?.let {
                sendNotification(message, it)
                pendingIntent = null
            }
        }
    }

    /**
     * Receives only messages that are not silent, not duplicates and not uninstall-tracking, and
     * that have a built intent.
     */
    open fun sendNotification(message: L_2, pendingIntent: PendingIntent) {
        // do nothing unless a subclass overrides this method
    }
}

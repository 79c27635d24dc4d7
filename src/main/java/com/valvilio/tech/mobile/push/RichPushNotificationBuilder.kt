/*
 * Posts a NotificationCompat.Builder through NotificationManager under a fixed id. The nested
 * Builder collects the id, the timestamp and a configured NotificationCompat.Builder, and build()
 * hands them to the outer class. setTimestamp must be called before setNotificationBuilder because
 * the timestamp is read into setWhen at that moment. buildNotifWithDeleteIntent also attaches a
 * broadcast to RichPushAudioReceiver, so dismissing the notification starts that receiver's
 * cleanup.
 */
package com.valvilio.tech.mobile.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.valvilio.shopping.R
import java.security.SecureRandom

internal class RichPushNotificationBuilder(
    private val context: Context,
    private val notificationId: Int,
    private val notificationBuilder: NotificationCompat.Builder?
) {
    companion object

    fun buildNotif() {
        // build notification based on arguments
        val notification: NotificationManager = RichPushComponentUtil.getNotificationManager(context)
        val builtNotification: Notification? = notificationBuilder?.build()
        notification.notify(notificationId, builtNotification)
    }

    fun buildNotifWithDeleteIntent() {
        val notification: NotificationManager = RichPushComponentUtil.getNotificationManager(context)
        val nId = notificationId

        val builtNotification: Notification? = notificationBuilder?.let{ builder ->
            val deleteIntent = Intent(context, RichPushAudioReceiver::class.java).apply {
                // This action matches the prefix that RichPushAudioReceiver strips with
                // substring(18) to recover the id.
                action = "DeleteNotification$nId"
            }
            // PendingIntent identity includes the action, so each id gets its own delete intent
            // even with request code 0; a repeated id updates the existing one.
            val deletePendingIntent = PendingIntent.getBroadcast(context, 0, deleteIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            builder.setDeleteIntent(deletePendingIntent)
            .build()
        }
        notification.notify(nId, builtNotification)
    }

    internal class Builder(internal val context: Context) {
        internal var notificationBuilder: NotificationCompat.Builder? = null
        internal var pendingIntent: PendingIntent? = null
        internal var notificationId: Int = 0
        /**
         * Read by setNotificationBuilder for setWhen; it stays 0 if it is not set first.
         */
        internal var timestamp:Long = 0

        fun setNotificationId(id: Int) {
            notificationId = id
        }

        fun setTimestamp(timestamp: Long) {
            this.timestamp = timestamp;
        }

        fun setNotificationBuilder(
            collapsedViews: RemoteViews?,
            expandedViews:  RemoteViews?,
            channelId: String,
            notifIcon: Int, // custom android notification icon
            notifPriority: Int, // custom priority of notification
            contentTitle: String?
        ) {
            // A value of -1 means the default small icon or PRIORITY_DEFAULT is used instead.
            val icon = if (notifIcon != -1) notifIcon else R.drawable.ic_pnp_notification_default_small
            val priority = if (notifPriority != -1) notifPriority else NotificationCompat.PRIORITY_DEFAULT

            // Custom collapsed and expanded views use the decorated style, the notification
            // auto-cancels on tap, and its group key comes from a new SecureRandom object's
            // default string form.
            notificationBuilder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(icon)
                    .setPriority(priority)
                    .setCustomContentView(collapsedViews)
                    .setCustomBigContentView(expandedViews)
                    .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                    .setGroup(SecureRandom().toString())
                    .setAutoCancel(true)
                    .setWhen(timestamp)
                    .setContentTitle(contentTitle)
        }

        fun setPendingAction(action: String?) {
            // Broadcast the given action to RichPushAudioReceiver
            val intent = Intent(context, RichPushAudioReceiver::class.java).apply {
                this.action = action
            }
            // The intent targets RichPushAudioReceiver explicitly; with FLAG_UPDATE_CURRENT, a
            // second call with the same action replaces the earlier PendingIntent.
            pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        fun setContentLabel(views: RemoteViews?, label: String) {
            // Gives the logo view an accessibility label; null views are skipped.
            views?.setContentDescription(R.id.pnp_android_rich_notif_logo, label)
        }

        /**
         * Captures the id and NotificationCompat.Builder as they stand at this call.
         */
        fun build(): RichPushNotificationBuilder {
            return RichPushNotificationBuilder(context, notificationId, notificationBuilder)
        }
    }
}

/*
 * Wraps the Android notification manager to create and delete channels, to check whether
 * notifications are on globally and per channel, and to open the system settings screens.
 * getChannelState combines the global switch from isNotificationsEnabled with the per-channel
 * result from isChannelEnabled into one state, once hasChannel confirms the channel exists. Every
 * lookup goes through getNotificationManager, so if the service is missing, the checks report off
 * or absent and the create and delete calls do nothing. openNotificationDetail sends a
 * notification either to its http link or to the in-app detail screen.
 */
package com.valvilio.shopping.notification

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.valvilio.shopping.App
import com.valvilio.shopping.common.GMUtils
import com.valvilio.shopping.home.mobilewebhome.ActivityLauncher
import com.valvilio.shopping.notification.model.NotificationInfo

object NotificationUtils {

    fun createChannel(context: Context, channel: NotificationChannel) {
        context.getNotificationManager()?.createNotificationChannel(channel)
    }

    fun deleteChannel(context: Context, channelId: String) {
        context.getNotificationManager()?.deleteNotificationChannel(channelId)
    }

    /**
     * @return NOTIFICATION_ON_CHANNEL_ON - channel settings are ON.
     *         NOTIFICATION_ON_CHANNEL_OFF - global settings are ON and channel off.
     *         NOTIFICATION_OFF_CHANNEL_ON - global settings are OFF and channel ON.
     *         NOTIFICATION_OFF_CHANNEL_OFF -  both global settings and channel OFF.
     */
    fun getChannelState(
        context: Context, channel: NotificationChannel
    ): NotificationChannelState {
        val isNotifGlobal = isNotificationsEnabled(context)
        val isNotifChannel = isChannelEnabled(context, channel.id)
        return when {
            // The existence check runs first, so a missing channel gives UNKNOWN rather than a
            // CHANNEL_OFF state, since isChannelEnabled also returns false for a channel that does
            // not exist.
            !hasChannel(context, channel.id) -> NotificationChannelState.UNKNOWN
            isNotifGlobal && isNotifChannel -> NotificationChannelState.NOTIFICATION_ON_CHANNEL_ON
            isNotifGlobal && !isNotifChannel -> NotificationChannelState.NOTIFICATION_ON_CHANNEL_OFF
            !isNotifGlobal && isNotifChannel -> NotificationChannelState.NOTIFICATION_OFF_CHANNEL_ON
            !isNotifGlobal && !isNotifChannel -> NotificationChannelState.NOTIFICATION_OFF_CHANNEL_OFF
            else -> NotificationChannelState.UNKNOWN
        }
    }

    /**
     * The as? cast returns null instead of throwing when the service is not a NotificationManager,
     * and every caller here handles that null with ?.
     */
    fun Context.getNotificationManager(): NotificationManager? =
        getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

    fun Activity.openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The package: URI tells the settings screen which app's details page to show.
            data = Uri.parse("package:$packageName")
        }
        startActivity(intent)
    }

    fun Activity.openChannelSettings(channelId: String) {
        val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        }
        startActivity(intent)
    }

    fun isChannelEnabled(context: Context, channelId: String): Boolean {
        val channel = context.getNotificationManager()?.getNotificationChannel(channelId)
        // A channel counts as enabled only when it exists and its importance is not
        // IMPORTANCE_NONE, which is the importance of a channel the user has blocked.
        return channel != null && channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    /**
     * Uses the context from App.provider, so callers do not need a Context of their own.
     */
    fun getRakutenChannelState(): NotificationChannelState =
        App.provider.get().context.let {
            getChannelState(it, PushService.getRakutenChannel(it))
        }

    fun hasChannel(context: Context, channelId: String): Boolean =
        context.getNotificationManager()?.getNotificationChannel(channelId) != null

    fun isNotificationsEnabled(context: Context): Boolean =
        context.getNotificationManager()?.areNotificationsEnabled() ?: false

    fun openNotificationDetail(
        context: Context,
        notificationInfo: NotificationInfo,
        dateTime: Long?
    ) {
        val link = notificationInfo.link
        // Http links are handed to ActivityLauncher; every other link value opens
        // NotificationDetailActivity with the full info attached.
        if (GMUtils.isHttpUrl(link)) {
            ActivityLauncher.handleUrl(context, requireNotNull(link))
        } else {
            val notificationDetailIntent =
                Intent(context, NotificationDetailActivity::class.java).apply {
                    putExtra("notification_info", notificationInfo)
                    // The date is stored under its own key, separate from notification_info, and
                    // may be null.
                    putExtra("notificationDate", dateTime)
                }
            context.startActivity(notificationDetailIntent)
        }
    }

}

/*
 * Classifies push availability by combining the app-wide notification switch with the state of one
 * notification channel as the system currently stores it.
 */
package com.valvilio.shopping.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.notification.NotificationStatus

object PushStatusResolver {

    fun resolveStatus(context: Context, channel: NotificationChannel): NotificationStatus {
        val notificationEnabled = getNotificationManager(context)?.areNotificationsEnabled() == true
        // The channel is looked up again by id, so one the system does not have counts as
        // disabled; it is enabled when its importance is anything but IMPORTANCE_NONE.
        val channelEnabled = getNotificationManager(context)?.getNotificationChannel(channel.id)
            ?.let {
                val importance = it.importance
                importance != NotificationManager.IMPORTANCE_NONE
            } ?: false

        val channelExists =
            getNotificationManager(context)?.getNotificationChannel(channel.id) != null
        // A missing channel, or no NotificationManager, returns UNKNOWN regardless of the app-wide
        // switch.
        if (channelExists) {
            return when {
                notificationEnabled && channelEnabled -> NotificationStatus.NOTIFICATION_ON_CHANNEL_ON
                notificationEnabled && !channelEnabled -> NotificationStatus.NOTIFICATION_ON_CHANNEL_OFF
                !notificationEnabled && channelEnabled -> NotificationStatus.NOTIFICATION_OFF_CHANNEL_ON
                !notificationEnabled && !channelEnabled -> NotificationStatus.NOTIFICATION_OFF_CHANNEL_OFF
                else -> NotificationStatus.UNKNOWN
            }
        } else {
            return NotificationStatus.UNKNOWN
        }
    }

    private fun getNotificationManager(context: Context) =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
}

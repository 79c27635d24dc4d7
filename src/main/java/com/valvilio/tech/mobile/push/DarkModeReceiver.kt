/*
 * Re-posts stored rich push notifications whose recorded dark-mode state differs from the device's
 * current mode. Each dark-mode preference entry holds a JSON DarkModeContentParam. For every entry
 * whose notification is still active, the code releases its audio and rebuilds the notification
 * with the stored ID, icon and timestamp. It then shows the notification again with the stored
 * message on a fixed channel.
 */
package com.valvilio.tech.mobile.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.tech.mobile.push.model.DarkModeContentParam
import com.valvilio.tech.mobile.sdkutils.ContextExtension

/**
 * BroadcastReceiver to receive the dark mode
 */
internal class DarkModeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Captures the DarkModeContentParam type so Gson can deserialize each stored entry into
        // it.
        val contentParamHashMapType = object : TypeToken<DarkModeContentParam>() {}.type
        val preferences = RichPushComponentUtil.getDarkModePreferences(context)
        if (preferences != null && preferences.all != null && preferences.all.isNotEmpty()) {
            for (notificationId in preferences.all.keys) {
                val item = preferences.getString(notificationId, "")
                val data = Gson().fromJson<DarkModeContentParam>(item, contentParamHashMapType)
                // The ID used for the active check and for rebuilding comes from the parsed JSON,
                // not from the preference key.
                val notificationIdInt = data.notificationId
                if (RichPushComponentUtil.isNotificationActive(
                        context,
                        notificationIdInt
                    )
                ) {

                    val richPushNotification = RichPushNotification(context).apply {
                        setNotificationId(notificationIdInt)
                        setSmallIconId(data.smallIconId)
                        setTimeStamp(data.timeStamp)
                    }
                    val currentNightMode = ContextExtension.isDarkMode(context)
                    // Check the current night mode and compare with the mode stored for the notification
                    if (currentNightMode != data.mode) { // Night Mode modes Not Match
                        // Audio tied to this notification ID is released before the notification
                        // is shown again.
                        RichPushAudioReceiver.releaseAudio(
                            context,
                            notificationIdInt.toString()
                        )
                        val darkModeChannelId = "DarkModeChannelId"
                        // Every re-posted notification shares this one fixed channel ID. The
                        // channel is created through createMutedChannel before each show.
                        RichPushComponentUtil.createMutedChannel(context, darkModeChannelId)
                        richPushNotification.showRichPushNotification(
                            data.message,
                            darkModeChannelId
                        )
                    }
                }
            }
        }
    }
}

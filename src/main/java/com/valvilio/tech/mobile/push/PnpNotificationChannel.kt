/*
 * Sets up Android notification channels for push messages and picks the channel each message is
 * shown on. Construction first makes sure the fallback channel exists. It then reads application
 * meta-data entries whose keys contain the marker string, resolves each one to a string-array
 * resource of "key:value" items, turns the values into a NotificationChannelParam and registers
 * the channel. getChannelId later maps an incoming payload to a registered channel id, or to
 * FALLBACK_CHANNEL_ID. Creation and parsing failures go through reportError instead of being
 * thrown to the caller.
 */
package com.valvilio.tech.mobile.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.valvilio.tech.mobile.push.model.NotificationChannelParam
import com.valvilio.tech.mobile.sdkutils.StringExtension

internal class PnpNotificationChannel(context: Context) {

    companion object {
        const val FALLBACK_CHANNEL_ID = "FallbackChannelId"
        /**
         * This is matched as a substring, not as an exact key: any meta-data key that contains
         * this text is treated as a channel definition.
         */
        private const val CHANNEL_FOUND = "push.channel"
    }

    val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    val logger: PushLogger = PushLogger(PnpNotificationChannel::class.java.simpleName)

    /**
     * The fallback channel is checked and created before the manifest channels, so the id that
     * getChannelId falls back to is registered before any manifest channel is processed.
     */
    init {
        if (!channelExists(FALLBACK_CHANNEL_ID)) {
            createFallbackChannel()
        }

        loadChannelsFromMetaData(context)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createFallbackChannel() {
        val channel = NotificationChannel(
            FALLBACK_CHANNEL_ID,
            "Default",
            NotificationManager.IMPORTANCE_DEFAULT
        )
        try {
            notificationManager.createNotificationChannel(channel)
        } catch (ex: IllegalStateException) {
            reportError(ex, "Failed to create the fallback channel")
        }
    }

    /**
     * Loads custom notification channels properties from AndroidManifest
     * and creates notification channels based on the defined properties.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun loadChannelsFromMetaData(context: Context) {
        // One list is shared by every matching key in the loop; addChannelProperties fills it from
        // one string array and clears it again afterwards.
        val propertyList = mutableListOf<String>()
        try {
            val metaData = getMetaData(context)

            // A null bundle (no meta-data in the manifest) creates no channels. The int value
            // under each matching key is used as a string-array resource id.
            metaData?.keySet()?.forEach { item ->
                if (item.contains(CHANNEL_FOUND)) {
                    addChannelProperties(context, metaData, item, propertyList)
                }
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            reportError(ex, "Failed to fetch channel properties")
        }
    }

    /**
     * Depending on the Notification Channel availability, this method returns the Notification
     * Channel ID against which the push message should be sent.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getChannelId(messageData: Map<String, String>?): String? {
        // The payload's _channelId is returned only when it is non-empty and already registered. A
        // null map, a missing key, an empty value or an id that was never created all yield
        // FALLBACK_CHANNEL_ID.
        messageData?.get("_channelId")?.let {
            return if (it.isNotEmpty() && channelExists(it)) {
                it
            } else {
                FALLBACK_CHANNEL_ID
            }
        }
        return FALLBACK_CHANNEL_ID
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(channelParam: NotificationChannelParam) {
        // A channel without an id or a name is skipped without reporting any error.
        if (channelParam.id.isEmpty() ||
            channelParam.name.isEmpty()) {
            return
        }

        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        val channel = NotificationChannel(
            channelParam.id,
            channelParam.name,
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            enableLights(channelParam.enableLights)
            lightColor = channelParam.lightColor
            enableVibration(channelParam.enableVibration)
            // An empty pattern gives an empty array. A non-numeric entry makes
            // parseVibrationPattern throw NumberFormatException, which this method does not catch.
            vibrationPattern = parseVibrationPattern(channelParam.vibrationPattern)
            setShowBadge(channelParam.canShowBadge)
            // Importance is set after construction, so the value from channelParam replaces the
            // IMPORTANCE_DEFAULT passed to the constructor.
            importance = channelParam.importance

            channelParam.sound?.let {
                setSound(channelParam.sound, audioAttributes)
            }
            // Bubbles can only be configured from Android 10 (Q); on older releases canBubble is
            // ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setAllowBubbles(channelParam.canBubble)
            }
        }

        try {
            notificationManager.createNotificationChannel(channel)
        } catch (ex: IllegalStateException) {
            reportError(ex, "Failed to create a notification channel")
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun channelExists(channelId: String): Boolean =
        notificationManager.getNotificationChannel(channelId) != null

    /**
     * Retrieves meta data (if any) from AndroidManifest
     * that has information about predefined notification channels.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun getMetaData(context: Context): Bundle? {
        // Android 13 (TIRAMISU) added the overload that takes a flags object; older releases use
        // the int-flag form. Both throw NameNotFoundException for an unknown package.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            ).metaData
        } else {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            ).metaData
        }
    }

    @Throws(IllegalArgumentException::class)
    private fun toChannelParam(propertyList: List<String>): NotificationChannelParam {
        // Values are positional: 0 is the id, 1 the name, 2 the importance, 6 a colour string, 8
        // the vibration pattern and 9 an optional sound URI; 3, 4, 5 and 7 are flags. A flag is
        // true for any integer above 0, so "0" gives false and "2" gives true. A non-integer
        // throws NumberFormatException, which is an IllegalArgumentException, and fewer than ten
        // values throw IndexOutOfBoundsException.
        return NotificationChannelParam(
            propertyList[0],
            propertyList[1],
            propertyList[2].toInt(),
            propertyList[3].toInt() > 0,
            propertyList[4].toInt() > 0,
            propertyList[5].toInt() > 0,
            StringExtension.parseColor(propertyList[6]),
            propertyList[7].toInt() > 0,
            propertyList[8],
            if (propertyList[9].isNotEmpty()) Uri.parse(propertyList[9]) else null
        )
    }

    internal fun reportError(exception: Exception, message: String) {
        // The external callback is invoked before the error is logged; when no callback is
        // registered, only the log entry is written.
        PushManager.Companion.errorCallback?.invoke(PushManager.PnpException(message, exception))
        logger.errorWithCause(exception, message)
    }

    /**
     * This method extracts property list from metadata for each channel, creates a notification channel,
     * and clears the property list so the next channel can be processed uniquely.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun addChannelProperties(
        context: Context,
        metaData: Bundle,
        item: String,
        propertyList: MutableList<String>
    ) {
        // Each item keeps only the text after its first colon, so "importance:3" adds "3". An item
        // with no colon is added whole, because indexOf returns -1 and substring then starts at 0.
        context.resources.getStringArray(metaData.getInt(item)).forEach {
            val value = it.substring(it.indexOf(":") + 1)
            propertyList.add(value)
        }
        try {
            createChannel(toChannelParam(propertyList))
        } catch (ex: IllegalArgumentException) {
            reportError(ex, "Failed to get channel param")
        } catch (ex: IndexOutOfBoundsException) {
            reportError(ex, "Failed to get channel param")
        }
        // The list is cleared after the try block, so the next key starts filling from index 0
        // even when this channel failed to parse.
        propertyList.clear()
    }

    /**
     * Converts the comma-separated vibration pattern from metadata
     * into an array of longs.
     */
    private fun parseVibrationPattern(data: String): LongArray {
        if (data.isEmpty()) {
            return longArrayOf()
        }

        // Whitespace is stripped before splitting, so "0, 250 ,500" becomes [0, 250, 500]. An
        // empty segment, such as one left by a trailing comma, fails in toLong.
        val stringElements = data.replace("\\s+".toRegex(), "").split(",")
        val longElements = LongArray(stringElements.size)

        stringElements.forEachIndexed { index, string ->
            longElements[index] = string.toLong()
        }

        return longElements
    }
}

/*
 * Builds Android notification channels from the app's manifest meta-data when an instance is
 * constructed. The init block first makes sure a fallback channel exists. Then, for each meta-data
 * key starting with push.channel, it resolves a string-array resource and keeps the text after
 * each item's first colon. Those values pass through one shared list to parseChannelParams, which
 * maps them by position onto NotificationChannelSettings, and createChannel registers the result.
 * Number-format, missing-value and IllegalStateException failures are logged rather than thrown.
 */
package push.pnp

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.push.model.NotificationChannelSettings
import com.valvilio.tech.mobile.sdkutils.StringExtension as TextHasher

class PnpNotificationChannel(context: Context) {

    /**
     * Kotlin runs initializers and init blocks in textual order. This field and logger are
     * declared above init, so they are set before init uses them.
     */
    private val notificationManager = context.getSystemService(
        Context.NOTIFICATION_SERVICE
    ) as NotificationManager

    private val logger: PushLogger = PushLogger(PnpNotificationChannel::class.java.simpleName)

    // Private method for loading channel settings
    private fun loadChannelProperties(
        context: Context,
        metaData: Bundle,
        channelParam: String,
        allChannelParams: ArrayList<String>
    ) {
        // The meta-data value is read as an int resource id naming a string array. Only the order
        // of the array's items matters, because parseChannelParams reads values by index.
        val paramArray = context.resources.getStringArray(metaData.getInt(channelParam))

        for (param in paramArray) {
            // indexOf returns -1 when there is no colon, so the whole item is kept. Otherwise
            // everything after the first colon is kept, e.g. "name:News:Daily" gives "News:Daily".
            val value = param.substring(param.indexOf(':') + 1)
            allChannelParams.add(value)
        }

        try {
            // NumberFormatException from parseInt is an IllegalArgumentException, and an array
            // shorter than ten items throws IndexOutOfBoundsException. Both are caught below, as
            // are the same exceptions from the vibration parsing in createChannel, so one bad
            // channel does not stop the others.
            val channelSettings = parseChannelParams(allChannelParams)
            createChannel(channelSettings)
        } catch (e1: IllegalArgumentException) {
            logger.error(e1, "Failed to get channel param")
        } catch (e2: IndexOutOfBoundsException) {
            logger.error(e2, "Failed to get channel param")
        }

        // The list is shared by every push.channel key in one init run. It must be emptied here,
        // even after a caught failure, or the next channel would be parsed from this channel's
        // values at indices 0 to 9.
        allChannelParams.clear()
    }

    // Private method for creating a channel
    private fun createChannel(settings: NotificationChannelSettings) {
        val channelId = settings.id
        val channelName = settings.name

        // Check if the channelId or channelName are not provided
        if (channelId.isEmpty() || channelName.isEmpty()) {
            // An empty id or name skips the channel without logging anything.
            return
        }

        val att = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        // Starts at default importance, which is then replaced by the configured importance below.
        val channel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_DEFAULT
        )

        // Apply the configured channel settings
        channel.enableLights(settings.lightsEnabled)
        channel.lightColor = settings.lightColor
        channel.enableVibration(settings.vibrationEnabled)
        // Comma-separated durations; whitespace is ignored
        channel.vibrationPattern = if (settings.vibrationPattern.isEmpty()) {
            LongArray(0)
        } else {
            // For example, " 0, 250 ,500" becomes "0,250,500" and then [0, 250, 500]. An empty
            // entry such as "0,,500" throws NumberFormatException.
            settings.vibrationPattern.replace(Regex("\\s+"), "").split(",").map { it.toLong() }.toLongArray()
        }
        channel.setShowBadge(settings.showBadge)
        channel.importance = settings.importance
        // When no sound is configured, setSound is not called and the channel keeps its default
        // sound.
        settings.sound?.let { channel.setSound(it, att) }
        // setAllowBubbles exists only from API 29, so allowBubbles has no effect on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            channel.setAllowBubbles(settings.allowBubbles)
        }

        try {
            notificationManager.createNotificationChannel(channel)
        } catch (e: IllegalStateException) {
            logger.error(e, "Failed to create a notification channel")
        }
    }

    companion object {
        // Public method for parsing channel parameters
        fun parseChannelParams(pnpChannelKeys: ArrayList<String>): NotificationChannelSettings {
            return NotificationChannelSettings(
                id = pnpChannelKeys[0],
                name = pnpChannelKeys[1],
                importance = Integer.parseInt(pnpChannelKeys[2]),
                allowBubbles = Integer.parseInt(pnpChannelKeys[3]) > 0,
                showBadge = Integer.parseInt(pnpChannelKeys[4]) > 0,
                lightsEnabled = Integer.parseInt(pnpChannelKeys[5]) > 0,
                lightColor = TextHasher.parseColor(pnpChannelKeys[6]),
                vibrationEnabled = Integer.parseInt(pnpChannelKeys[7]) > 0,
                vibrationPattern = pnpChannelKeys[8],
                sound = if (pnpChannelKeys[9].isNotEmpty()) Uri.parse(pnpChannelKeys[9]) else null
            )
        }
    }

    init {
        // This channel is created only if missing, and before any configured channel, so it exists
        // even when meta-data loading fails.
        val fallbackChannelId = "FallbackChannelId"

        if (notificationManager.getNotificationChannel(fallbackChannelId) == null) {
            val fallbackChannel = NotificationChannel(
                fallbackChannelId,
                "Default",
                NotificationManager.IMPORTANCE_DEFAULT
            )

            try {
                notificationManager.createNotificationChannel(fallbackChannel)
            } catch (e1: IllegalStateException) {
                logger.error(e1, "Failed to create the fallback channel")
            }
        }

        val allChannelParams = ArrayList<String>()

        try {
            // Android 13 and later use the ApplicationInfoFlags overload, and earlier versions use
            // the int-flag overload.
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                )
            } else {
                context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
            }

            // Retrieve channel from metadata
            val metaData = info.metaData
            // Meta-data is null when the manifest declares none, and then no configured channels
            // are created.
            metaData?.keySet()?.forEach { key ->
                if (key.startsWith("push.channel")) {
                    // Load channel settings
                    loadChannelProperties(context, metaData, key, allChannelParams)
                }
            }
        } catch (e1: PackageManager.NameNotFoundException) {
            logger.error(e1, "Failed to fetch channel properties")
        }
    }
}

/*
 * Builds and wires up rich push notifications drawn with RemoteViews. It picks template layouts,
 * styles text, buttons and backgrounds for light or dark mode, and attaches click PendingIntents
 * that either broadcast to RichPushActionsReceiver or start an activity. Button use is kept in a
 * private SharedPreferences file named after the package plus ".push.button_status", keyed by a
 * button action prefix followed by the notification id. setupButtons reads that file to draw used
 * buttons in their pressed style, and showDarkModeNotification writes to it before redrawing a
 * notification from JSON saved in the ".push.dark_mode" file. Every PendingIntent here uses
 * request code 0 with FLAG_UPDATE_CURRENT, so only their action strings keep them apart, and those
 * strings end in the notification id.
 */
package com.valvilio.tech.mobile.push

import androidx.core.content.ContextCompat
import core.PushOpenCountStore
import com.google.gson.Gson
import com.valvilio.shopping.R
import com.valvilio.tech.mobile.push.model.DarkModeContentParam
import com.valvilio.tech.mobile.sdkutils.ContextExtension
import com.valvilio.tech.mobile.sdkutils.StringExtension

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import com.google.gson.reflect.TypeToken
import com.valvilio.tech.mobile.push.model.richcomponent.Button
import com.valvilio.tech.mobile.push.model.richcomponent.Extended
import com.valvilio.tech.mobile.push.model.richcomponent.Media
import com.valvilio.tech.mobile.push.model.richcomponent.Text

/**
 * Stateless singleton apart from its logger, so any method can be called from any component that
 * has a Context.
 */
internal object RichPushComponentUtil {
    internal val logger = PushLogger(RichPushComponentUtil::class.java.simpleName)

    /**
     * Saves the message data of a received push intent and stores the time the notification was received.
     */
    fun processPushIntent(context: Context, intent: Intent, notificationId: String?) {
        // A push intent without an action carries nothing to read, because the message JSON is
        // stored in an extra keyed by the action itself, as createBroadcastIntent writes it.
        val intentAction = intent.action ?: return
        val mapType = object : TypeToken<Map<String, String>>() {}.type
        val sharedPref = PushOpenCountStore(context)

        // Despite its name, this flag is true when the store already has a value for this id that
        // is not -1, and in that case the method stops below without tracking. A stored value that
        // is not a number makes toLong throw NumberFormatException.
        val notificationEnabled = notificationId != null &&
            sharedPref.load().getProperty(notificationId) != null &&
            sharedPref.load().getProperty(notificationId).toString().toLong() != -1L

        // Gson returns null for a missing extra, and that case also stops the method. The JSON
        // must be a flat object of string values, for example {"id":"5"}.
        val messageData: Map<String, String>? =
            Gson().fromJson(intent.getStringExtra(intentAction), TypeToken.get(mapType)) as Map<String, String>?
        if (messageData == null || notificationEnabled) return

        // The notify event is reported with the parsed message data before the store is cleared
        // and the receive time is written.
        PushAnalytics.trackPushEvent(context, messageData, "_rem_push_notify", "ordinary_push", false)
        sharedPref.clear()

        // Only a blank or absent value for this id counts as no receive time yet, so a time
        // already stored there is not overwritten.
        val hasReceivedTime = notificationId != null &&
            !sharedPref.load().getProperty(notificationId).isNullOrEmpty()
        if (!hasReceivedTime) {
            val nowInMillis = System.currentTimeMillis().toString()
            // With a null notification id, nothing is saved, although the analytics event above
            // has already been sent.
            notificationId?.let {
                // The whole property set is loaded, changed and saved back, so every other key in
                // the store is kept as it was at load time.
                val properties = sharedPref.load().apply {
                    // Store time when the notification is received
                    setProperty(it, nowInMillis)
                }
                sharedPref.save(properties)
            }
        }
    }

    /**
     * Checks if a button extra, associated with a notification Id, is a button action
     */
    fun isButtonAction(context: Context, key: String): Boolean {
        // Two checks must both pass. The key must contain one of the three button action prefixes,
        // and the button must already be marked as used in the button_status preferences.
        return (
            key.contains("com.valvilio.tech.mobile.push.rich.button_01_action") ||
                key.contains("com.valvilio.tech.mobile.push.rich.button_02_action") ||
                key.contains("com.valvilio.tech.mobile.push.rich.button_03_action")
            ) &&
            getButtonStatus(
                context,
                when {
                    // Stripping the action type turns a click key into the status key. For example
                    // "…button_02_actioncallback17" becomes "…button_02_action17", which is the
                    // same form setupButtons and showDarkModeNotification use.
                    key.contains("callback") -> key.replace("callback", "")
                    // Keys that contain neither "callback" nor "no_action" have "link" removed. A
                    // key without any of the three words is looked up unchanged.
                    key.contains("no_action") -> key.replace("no_action", "")
                    else -> key.replace("link", "")
                }
            )
    }

    /**
     * Checks whether any button of the notification has already been used
     */
    fun hasRecordedButtonActions(context: Context, notId: String): Boolean {
        // Each prefix is 51 characters long, which matches the offset that
        // showDarkModeNotification cuts off to get back the id.
        val button01Action = "com.valvilio.tech.mobile.push.rich.button_01_action$notId"
        val button02Action = "com.valvilio.tech.mobile.push.rich.button_02_action$notId"
        val button03Action = "com.valvilio.tech.mobile.push.rich.button_03_action$notId"
        // True when at least one button is already marked as used.
        return getButtonStatus(context, button01Action) ||
            getButtonStatus(context, button02Action) ||
            getButtonStatus(context, button03Action)
    }

    /**
     * Marks a clicked button as used and reposts its notification from the saved
     * DarkModeContentParam, so the button is drawn in its pressed style. It does nothing while
     * audio for that notification is playing or retrying.
     */
    fun showDarkModeNotification(context: Context, key: String) {
        // The first 51 characters, the button action name, are dropped as the key prefix, leaving
        // the notification id. A shorter key throws StringIndexOutOfBoundsException.
        val notificationId = key.substring(51)
        // Returning here also skips writing the button status, so a click during playback is not
        // recorded as a use.
        RichPushAudioReceiver.audioPlayers[notificationId]?.let {
            val mediaPlayer = it.mediaPlayer
            if (mediaPlayer != null && (mediaPlayer.isPlaying || it.retryCount > 0)) {
                return
            }
        }

        val statusSharedPref = context.getSharedPreferences(
            "${context.packageName}.push.button_status",
            Context.MODE_PRIVATE
        )
        // The status is written under the full key, which is the prefix plus the id, before the
        // saved content is checked. The button therefore counts as used even when no dark mode
        // JSON exists and nothing is reposted.
        statusSharedPref.edit().putBoolean(key, true).apply()

        val type = object : TypeToken<DarkModeContentParam>() {}.type
        val sharedPref = getDarkModePreferences(context)

        // A missing Context-derived file or an empty one means no notification has saved redraw
        // data.
        if (sharedPref == null || sharedPref.all.isNullOrEmpty()) return

        val json = sharedPref.getString(notificationId, "") ?: ""
        if (json.isEmpty()) return
        // The JSON under this id must deserialize to DarkModeContentParam, since the cast here is
        // unchecked against its fields.
        val paramData = Gson().fromJson(json, TypeToken.get(type)) as DarkModeContentParam

        RichPushNotification(context).apply {
            // Unlike parseNotificationId, a non-numeric id here throws NumberFormatException
            // instead of returning -1.
            setNotificationId(Integer.parseInt(notificationId))
            setSmallIconId(paramData.smallIconId)
            setTimeStamp(paramData.timeStamp)
        }.also {
            // Reposting goes through a low-importance channel that createMutedChannel creates only
            // once, so the redraw should not make the alert sound again.
            val channelId = "DarkModeChannelId"
            createMutedChannel(context, channelId)
            // Media preloading is turned off for this redraw before the notification is shown.
            it.setPreloadMedia(false)
            it.showRichPushNotification(paramData.message, channelId)
        }
    }

    /**
     * Normalize hex color by moving the opacity value at the end of the color to the front
     * @param colorString (String) hex color as #RRGGBBAA, which AA is opacity level
     */
    fun normalizeColor(colorString: String): String {
        // Example: "#11223344" gives remainStr "11223344", and the method returns "#" + "44" +
        // "112233" = "#44112233". Strings of seven characters or fewer, such as "#FFCC00", come
        // back unchanged. An empty string throws on color[0].
        var color = colorString
        if (color[0] == '#' && color.length > 7) {
            val remainStr = color.drop(1)
            color = color[0].toString() + remainStr.drop(6) + remainStr.take(6)
        }
        return color
    }

    /**
     * Set the link_action/callback/launch_app PendingIntent to the button.
     */
    private fun setButtonClickIntent(
        context: Context,
        remoteViews: RemoteViews,
        buttonId: Int,
        button: Button?,
        buttonExtra: String,
        messageData: Map<String, String>,
        notificationid: Int,
    ) {
        // Used only by the "link" branch, where it is passed on to LinkActionActivity.
        val actionUri: String?
        if (button?.action?.type == null) {
            // without an action type the click is broadcast as launch_app
            val pendingIntentLaunchApp = createBroadcastIntent(
                context = context,
                intentName = buttonExtra + "launch_app" + notificationid,
                data = Gson().toJson(messageData, Map::class.java)
            )
            // This path uses the broadcast receiver with the launch_app action, while an unknown
            // non-null type below starts the app activity directly.
            remoteViews.setOnClickPendingIntent(buttonId, pendingIntentLaunchApp)
            return
        }

        // The action type must match exactly: "no_action", "link" and "callback" are handled, and
        // every other string falls to the activity launch.
        when (button.action?.type) {
            "no_action" -> {
                // Intent equality ignores extras, so the action string "<prefix>no_action<id>"
                // keeps this PendingIntent from replacing another button's intent.
                val pendingIntentNoAction = createBroadcastIntent(
                    context = context,
                    intentName = buttonExtra + "no_action" + notificationid,
                    data = Gson().toJson(messageData, Map::class.java)
                )
                remoteViews.setOnClickPendingIntent(buttonId, pendingIntentNoAction)
            }
            "link" -> {
                actionUri = button.action?.uri
                // LinkActionActivity receives the button prefix, the target URI and the
                // notification id as extras, and the target URI may be null.
                val action = Intent(context, LinkActionActivity::class.java)
                    .apply {
                        // The action string keeps each button's PendingIntent distinct per
                        // notification, because request code 0 is shared. With FLAG_UPDATE_CURRENT,
                        // an intent with an equal action would overwrite the extras of the earlier one.
                        this.action = "link_action" + buttonExtra + notificationid
                        putExtra("link_action", buttonExtra)
                        putExtra("link_actionuri", actionUri)
                        putExtra("link_actionnotification_id", notificationid)
                    }
                val pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    action,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                remoteViews.setOnClickPendingIntent(buttonId, pendingIntent)
            }
            "callback" -> {
                // The receiver can read the message JSON back with getStringExtra(action), because
                // createBroadcastIntent uses the action string as the extra key.
                val pendingIntentCallback = createBroadcastIntent(
                    context = context,
                    intentName = buttonExtra + "callback" + notificationid,
                    data = Gson().toJson(messageData, Map::class.java)
                )
                remoteViews.setOnClickPendingIntent(buttonId, pendingIntentCallback)
            }
            else -> {
                // default to 'launch_app'
                val launchAppPendingIntent = createActivityIntent(
                    context = context,
                    actionName = buttonExtra + "launch_app" + notificationid,
                    data = null,
                    messageData = messageData
                )
                remoteViews.setOnClickPendingIntent(buttonId, launchAppPendingIntent)
            }
        }
    }

    /**
     * Creates a low-importance channel only when no channel with this id exists yet.
     */
    fun createMutedChannel(
        context: Context,
        channelId: String?
    ) {
        // The channel is built before the existence check, but it is registered only when the
        // check finds nothing.
        NotificationChannel(
            channelId,
            "MutedChannel",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            val notificationManager = getNotificationManager(context)
            if (notificationManager.getNotificationChannel(channelId) != null) {
                // Because apply is inline, this return leaves createMutedChannel itself, so an
                // existing channel keeps its own settings.
                return
            }
            getNotificationManager(context).createNotificationChannel(this)
        }
    }

    /**
     * Sets the background color from DarkMode setting
     *
     * @param isDarkMode whether the dark mode layout is shown
     */
    fun setDarkModeBackground(ctx: Context, contentView: RemoteViews, isDarkMode: Boolean) {
        // The two fill layouts are exclusive: the header fill shows in the normal layout, and the
        // value fill shows only in the dark mode layout.
        contentView.setViewVisibility(
            R.id.layout_header_fill,
            if (isDarkMode) View.GONE else View.VISIBLE
        )
        contentView.setViewVisibility(
            R.id.layout_value_fill,
            if (isDarkMode) View.VISIBLE else View.GONE
        )
        if (isDarkMode) {
            // The header background follows the system dark mode setting: black when it is on,
            // white when it is off.
            val backgroundColor = if (ContextExtension.isDarkMode(ctx)) "#000000" else "#FFFFFF"
            val backgroundColorNormalize = RichPushComponentUtil.normalizeColor(backgroundColor)
            contentView.setInt(
                R.id.layout_header_value,
                "setBackgroundColor",
                StringExtension.parseColor(backgroundColorNormalize)
            )
        }
    }

    /**
     * Create a pending intent of a rich push action broadcast.
     */
    private fun createBroadcastIntent(
        context: Context,
        intentName: String,
        data: String?
    ): PendingIntent {
        // The explicit component means the broadcast is delivered only to RichPushActionsReceiver.
        val intent = Intent(context, RichPushActionsReceiver::class.java)
        intent.action = intentName
        // The data is stored under the action name, so the receiver finds it without knowing a
        // fixed extra key.
        intent.putExtra(intentName, data)
        // Two calls with the same intentName share one PendingIntent, and the later call's extra
        // replaces the earlier one.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Create a pending intent of an activity.
     */
    fun createActivityIntent(
        context: Context,
        actionName: String,
        data: String?,
        messageData: Map<String, String>
    ): PendingIntent {
        // The intent is based on the app's launcher entry, and only its component is used below.
        val defaultIntent =
            Intent(context.packageManager.getLaunchIntentForPackage(context.packageName))
        // makeRestartActivityTask sets flags that clear the existing task and start the launcher
        // activity as its new root.
        val intent = Intent.makeRestartActivityTask(defaultIntent.component)
            .apply {
                action = actionName
                // Two extras are keyed off the action. The action name holds the message JSON, and
                // actionName + "notification_id" holds the raw data string.
                putExtra(actionName, Gson().toJson(messageData, Map::class.java))
                putExtra(actionName + "notification_id", data)
            }
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Chooses the PendingIntent for a media tap from media01.action.type. It launches the app,
     * opens a link, sends a callback broadcast, or falls back to an open count broadcast.
     */
    fun createMediaClickIntent(
        ctx: Context,
        notificationId: Int,
        messageData: Map<String, String>,
        media01: Media
    ): PendingIntent {
        // This intent is created, or its extras updated, on every call, but it is returned only
        // when the action type is missing or unknown.
        val pendingIntentOpenCount = RichPushComponentUtil.createBroadcastIntent(
            ctx,
            "com.valvilio.tech.mobile.push.rich.media_actionopen_count" + notificationId,
            Gson().toJson(messageData, Map::class.java)
        )

        when (media01.action?.type) {
            "launch_app" -> {
                return createActivityIntent(
                    ctx,
                    "com.valvilio.tech.mobile.push.rich.media_actionlaunch_app" + notificationId,
                    notificationId.toString(),
                    messageData
                )
            }
            "link" -> {
                val actionUri = media01.action?.uri
                // The link opens through ACTION_VIEW with whatever app handles the URI, not
                // through LinkActionActivity as button links do.
                val action = Intent(Intent.ACTION_VIEW, Uri.parse(actionUri))
                // NEW_TASK lets the activity start from the notification, which has no activity
                // task of its own.
                action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                return PendingIntent.getActivity(
                    ctx,
                    0,
                    action,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }
            "callback" -> {
                return createBroadcastIntent(
                    ctx,
                    "com.valvilio.tech.mobile.push.rich.media_actioncallback" + notificationId,
                    Gson().toJson(messageData, Map::class.java)
                )
            }
            else -> {
                // default to the open count broadcast
                return pendingIntentOpenCount
            }
        }
    }

    /**
     * Example: "42" returns 42, and "abc" or an empty string logs the error and returns -1.
     */
    fun parseNotificationId(notificationId: String): Int {
        return try {
            Integer.parseInt(notificationId)
        } catch (ex: NumberFormatException) {
            logger.errorWithCause(ex, "Failed to parse notification id.")
            -1
        }
    }

    /**
     * The cast assumes the system returns a NotificationManager for NOTIFICATION_SERVICE.
     */
    fun getNotificationManager(context: Context): NotificationManager {
        return (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    }

    /**
     * Returns null only when the context is null. The file holds one DarkModeContentParam JSON per
     * notification id string.
     */
    fun getDarkModePreferences(context: Context?): SharedPreferences? =
        context?.getSharedPreferences(
            "${context.packageName}.push.dark_mode",
            Context.MODE_PRIVATE
        )

    /**
     * Maps the payload size names to sp values. A null or unknown name, including "medium", gets
     * the default of 10.333….
     */
    fun getTextSizeSp(size: String?): Double {
        return when (size) {
            "xsmall" -> 6.333333333333333
            "small" -> 8.333333333333332
            "large" -> 12.333333333333332
            "xlarge" -> 13.0
            else -> 10.333333333333332
        }
    }

    /**
     * Returns a layout resource for a template name, or -1 when the name is unknown or null. Only
     * template_extended_03 uses subType, and only the value "audio" picks the audio layout.
     */
    fun getTemplateLayoutId(type: String?, subType: String? = "image"): Int {
        return when (type) {
            "template_banner_01" -> R.layout.template_banner_01
            "template_banner_02" -> R.layout.template_banner_02
            "template_banner_03" -> R.layout.template_banner_03
            "template_extended_01" -> R.layout.template_extended_01
            "template_extended_02" -> R.layout.template_extended_02
            "template_extended_03" -> if (subType == "audio") R.layout.template_extended_03_audio else R.layout.template_extended_03
            "template_extended_04" -> R.layout.template_extended_04
            else -> -1
        }
    }

    /**
     * A match is by id alone, so any active notification of this app with the same id counts,
     * whatever its tag.
     */
    fun isNotificationActive(context: Context, notificationId: Int) =
        getNotificationManager(context).activeNotifications.any { it.id == notificationId }

    /**
     * Returns false when the key has never been written.
     */
    fun getButtonStatus(context: Context, key: String): Boolean {
        return try {
            val statusSharedPref = context.getSharedPreferences(
                "${context.packageName}.push.button_status",
                Context.MODE_PRIVATE
            )
            // Keys have the form "<button prefix><notification id>", and true means the button was
            // clicked.
            statusSharedPref.getBoolean(key, false)
        } catch (ex: ClassCastException) {
            // A non-boolean value stored under the same key is treated as not used.
            logger.errorWithCause(ex, "There is a preference with this name that is not a boolean.")
            false
        }
    }

    /**
     *  Get the drawable id for the button depending on the button's background color
     *  When the button is in dark mode, white border is added to the button
     */
    fun getButtonBackgroundResId(context: Context, backgroundColor: String?): Int {
        // The payload color is matched exactly and is case-sensitive. For example "#ffcc00" falls
        // to the default drawable, while "#FFCC00" gets its own drawable.
        val isDarkMode = ContextExtension.isDarkMode(context)
        return if (isDarkMode) {
            when (backgroundColor) {
                "#FFCC00" -> R.drawable.richpush_button_background_ffcc00_darkmode
                "#FFFFFF" -> R.drawable.richpush_button_background_ffffff_darkmode
                "#000000" -> R.drawable.richpush_button_background_000000_darkmode
                "#A35E04" -> R.drawable.richpush_button_background_a35e04_darkmode
                "#047205" -> R.drawable.richpush_button_background_047205_darkmode
                "#006497" -> R.drawable.richpush_button_background_006497_darkmode
                else -> R.drawable.richpush_button_background_default_darkmode
            }
        } else {
            when (backgroundColor) {
                "#FFCC00" -> R.drawable.richpush_button_background_ffcc00
                "#FFFFFF" -> R.drawable.richpush_button_background_ffffff
                "#000000" -> R.drawable.richpush_button_background_000000
                "#A35E04" -> R.drawable.richpush_button_background_a35e04
                "#047205" -> R.drawable.richpush_button_background_047205
                "#006497" -> R.drawable.richpush_button_background_006497
                else -> R.drawable.richpush_button_background_default
            }
        }
    }

    /**
     *  Get the drawable id for the button when pressed depending on the button's background color
     *  When the button is in dark mode, white border is added to the button
     */
    fun getButtonPressedBackgroundResId(context: Context, backgroundColor: String?): Int {
        // PUSH DARKMODE Check for dark mode
        return if (ContextExtension.isDarkMode(context)) {
            // The six preset colors and the default mirror getButtonBackgroundResId, using the
            // pressed drawables.
            when (backgroundColor) {
                "#FFCC00" -> R.drawable.richpush_button_background_ffcc00_pressed_darkmode
                "#FFFFFF" -> R.drawable.richpush_button_background_ffffff_pressed_darkmode
                "#000000" -> R.drawable.richpush_button_background_000000_pressed_darkmode
                "#A35E04" -> R.drawable.richpush_button_background_a35e04_pressed_darkmode
                "#047205" -> R.drawable.richpush_button_background_047205_pressed_darkmode
                "#006497" -> R.drawable.richpush_button_background_006497_pressed_darkmode
                else -> R.drawable.richpush_button_background_default_pressed_darkmode
            }
        } else {
            when (backgroundColor) {
                "#FFCC00" -> R.drawable.richpush_button_background_ffcc00_pressed
                "#FFFFFF" -> R.drawable.richpush_button_background_ffffff_pressed
                "#000000" -> R.drawable.richpush_button_background_000000_pressed
                "#A35E04" -> R.drawable.richpush_button_background_a35e04_pressed
                "#047205" -> R.drawable.richpush_button_background_047205_pressed
                "#006497" -> R.drawable.richpush_button_background_006497_pressed
                else -> R.drawable.richpush_button_background_default_pressed
            }
        }
    }

    /**
     * Set the alternative text to the remote view.
     */
    fun setAlternativeText(ctx: Context, view: RemoteViews, media: Media, altTextId: Int) {
        // Without alternative text, the view is left as it is: no text, size or color is set.
        val altText = media.alternativeTextContent
        if (altText != null) {
            view.setTextViewText(altTextId, altText)

            if (media.alternativeTextSize != null) {
                media.alternativeTextSize?.let {
                    view.setTextViewTextSize(altTextId, TypedValue.COMPLEX_UNIT_SP, getTextSizeSp(it).toFloat())
                }
            }

            // In dark mode an empty dark color falls back to white, and in light mode an empty
            // color falls back to black. The light color is never used in dark mode.
            val altTextColor: String? = if (ContextExtension.isDarkMode(ctx)) {
                if (media.alternativeTextColorDarkMode.isNullOrEmpty()) "#FFFFFF" else media.alternativeTextColorDarkMode
            } else {
                if (media.alternativeTextColor.isNullOrEmpty()) "#000000" else media.alternativeTextColor
            }

            altTextColor?.let { view.setTextColor(altTextId, StringExtension.parseColor(it)) }
        }
    }

    /**
     * Set the click intent propagated to the button of the image/audio template.
     */
    fun setupButtons(ctx: Context, view: RemoteViews, ext: Extended, data: Map<String, String>, notificationId: Int) {
        // Each visible button also makes the shared button row visible, so the row stays hidden
        // only when no button is visible.
        ext.button01?.let {
            if (it.isVisible) {
                view.setViewVisibility(R.id.layout_button, View.VISIBLE)
                // The used state is read with the same "<prefix><id>" key that
                // showDarkModeNotification writes after a click.
                setupButton(
                    ctx, view, ext.button01, R.id.button_01_layout, R.id.rich_push_button_01,
                    getButtonStatus(ctx, "com.valvilio.tech.mobile.push.rich.button_01_action$notificationId")
                )
                // The click intent goes on the button's layout, not on its text view.
                setButtonClickIntent(ctx, view, R.id.button_01_layout, ext.button01, "com.valvilio.tech.mobile.push.rich.button_01_action", data, notificationId)
            }
        }
        ext.button02?.let {
            if (it.isVisible) {
                view.setViewVisibility(R.id.layout_button, View.VISIBLE)
                setupButton(
                    ctx, view, ext.button02, R.id.button_02_layout, R.id.rich_push_button_02,
                    getButtonStatus(ctx, "com.valvilio.tech.mobile.push.rich.button_02_action$notificationId")
                )
                setButtonClickIntent(ctx, view, R.id.button_02_layout, ext.button02, "com.valvilio.tech.mobile.push.rich.button_02_action", data, notificationId)
            }
        }
        ext.button03?.let {
            if (it.isVisible) {
                view.setViewVisibility(R.id.layout_button, View.VISIBLE)
                setupButton(
                    ctx, view, ext.button03, R.id.button_03_layout, R.id.rich_push_button_03,
                    getButtonStatus(ctx, "com.valvilio.tech.mobile.push.rich.button_03_action$notificationId")
                )
                setButtonClickIntent(ctx, view, R.id.button_03_layout, ext.button03, "com.valvilio.tech.mobile.push.rich.button_03_action", data, notificationId)
            }
        }
    }

    /**
     * Setup button for the image/audio template.
     */
    fun setupButton(context: Context, contentView: RemoteViews, button: Button?, buttonId: Int, buttonTxtId: Int, isButtonUsed: Boolean) {
        // The label is set and the button is shown before the style check, so a button without a
        // style still appears with its text.
        contentView.setTextViewText(buttonTxtId, button?.label)
        var buttonBackgroundResId = 0
        contentView.setViewVisibility(buttonId, View.VISIBLE)

        // PUSH DARKMODE Check if preset color is used
        if (button?.style == null) return
        when (button.style) {
            "dark" -> {
                // The preset styles pick a drawable by button color and by whether the button was
                // used. The color and used state are handled the same way for both styles, which
                // differ only in text color.
                buttonBackgroundResId = if (isButtonUsed) {
                    getButtonPressedBackgroundResId(context, button.color)
                } else {
                    getButtonBackgroundResId(context, button.color)
                }
                contentView.setTextColor(buttonTxtId, Color.BLACK)
            }
            "light" -> {
                buttonBackgroundResId = if (isButtonUsed) {
                    getButtonPressedBackgroundResId(context, button.color)
                } else {
                    getButtonBackgroundResId(context, button.color)
                }
                contentView.setTextColor(buttonTxtId, Color.WHITE)
            }
            else -> {
                // Check if custom color is used
                if (button.color.isNullOrEmpty().not()) {
                    // For a custom color the color is applied to the text, and the background
                    // always uses richpush_button_background_pressed.
                    var backgroundColor = StringExtension.parseColor(button.color)
                    if (isButtonUsed) {
                        // A used button swaps the text color for a pressed color from resources,
                        // matched exactly against the six preset hex strings.
                        val pressedBackgroundColor: Int = when (button.color) {
                            "#FFCC00" -> R.color.button_pressed_color_custom1_darkmode
                            "#FFFFFF" -> R.color.button_pressed_color_custom2_darkmode
                            "#000000" -> R.color.button_pressed_color_custom3_darkmode
                            "#A35E04" -> R.color.button_pressed_color_custom4_darkmode
                            "#047205" -> R.color.button_pressed_color_custom5_darkmode
                            "#006497" -> R.color.button_pressed_color_custom6_darkmode
                            else -> R.color.button_pressed_color_custom_darkmode
                        }
                        backgroundColor = ContextCompat.getColor(context, pressedBackgroundColor)
                    }
                    contentView.setTextColor(buttonTxtId, backgroundColor)
                    buttonBackgroundResId = R.drawable.richpush_button_background_pressed
                }
            }
        }
        // Runs for every non-null style, including the custom color branch.
        contentView.setInt(buttonTxtId, "setBackgroundResource", buttonBackgroundResId)
    }

    /**
     * Only "launch_app" and "link" give the header a content description. Any other type leaves
     * the current description in place.
     */
    fun setActionContentDescription(context: Context, remoteViews: RemoteViews?, actionType: String?) {
        val actionContentDesc: String? = when (actionType) {
            "launch_app" -> {
                context.resources.getString(R.string.launch_app_h)
            }
            "link" -> {
                context.resources.getString(R.string.link_h)
            }
            else -> {
                null
            }
        }

        if (actionContentDesc != null && remoteViews != null) {
            remoteViews.setContentDescription(R.id.layout_header_fill, actionContentDesc)
        }
    }

    /**
     * Set the click intent to do broadcast for open count or launch the app from a notification.
     */
    fun setOnClickIntent(
        context: Context,
        notificationId: Int,
        notificationView: RemoteViews?,
        actionName: String,
        data: Map<String, String>
    ) {
        // Any action name that contains "launch_app" starts the app directly, and every other name
        // becomes an open count broadcast to the receiver.
        val pendingIntent: PendingIntent? = if (actionName.contains("launch_app")) {
            RichPushComponentUtil.createActivityIntent(
                context,
                actionName + notificationId,
                notificationId.toString(),
                data
            )
        } else {
            // This builds the same intent as createBroadcastIntent, plus a notification_id extra
            // holding the id as a string.
            val openCountActionName = actionName + notificationId
            val openCountIntent = Intent(context, RichPushActionsReceiver::class.java).apply {
                action = openCountActionName
                putExtra(openCountActionName, Gson().toJson(data, Map::class.java))
                putExtra(openCountActionName + "notification_id", notificationId.toString())
            }
            PendingIntent.getBroadcast(
                context,
                0,
                openCountIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
        // The PendingIntent is attached to the root view, so a tap anywhere on the notification
        // outside other clickable views fires it.
        notificationView?.setOnClickPendingIntent(R.id.root_view, pendingIntent)
    }

    /**
     * Applies a Text component to a RemoteViews: the styled content, then size, color and
     * background. preBgId is the view that gets the background, and it can differ from preId.
     */
    fun setTextContent(context: Context, remoteView: RemoteViews?, text: Text?, preId: Int, preBgId: Int) {
        if (remoteView == null || text == null) return
        // The header defaults to bold when no style is given, and other text views default to
        // normal weight.
        val styleText = if (preId == R.id.header) {
            // getting style of header text
            if (text.style.isNullOrEmpty()) "bold" else text.style
        } else {
            // getting style of other text
            text.style
        }
        // getting content of text
        val textContent = text.content
        // The style must match exactly: "bold|italic" in another order, or in other case, becomes
        // NORMAL.
        val spannableText = if (textContent != null) {
            // getting style of text
            val fontEffect = when (styleText) {
                "italic" -> {
                    Typeface.ITALIC
                }
                "bold|italic" -> {
                    Typeface.BOLD_ITALIC
                }
                "bold" -> {
                    Typeface.BOLD
                }
                else -> {
                    Typeface.NORMAL
                }
            }
            SpannableString(textContent).apply {
                // The span covers the whole content, so an empty string gets a zero-length span.
                setSpan(StyleSpan(fontEffect), 0, textContent.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            null
        }
        // A null content sets the text to null, which clears any text already in the view.
        remoteView.setTextViewText(preId, spannableText)
        // getting size of text
        text.size?.let { remoteView.setTextViewTextSize(preId, TypedValue.COMPLEX_UNIT_SP, getTextSizeSp(it).toFloat()) }
        // getting color text
        val textColor = when {
            // Precedence: the dark mode color applies only in dark mode and only when set.
            // Otherwise the light color is used, even in dark mode. With neither, the text color
            // is not changed.
            ContextExtension.isDarkMode(context) && !text.colorDarkMode.isNullOrEmpty() -> text.colorDarkMode
            !text.color.isNullOrEmpty() -> text.color
            else -> null
        }
        // setup for color text
        textColor?.let { remoteView.setTextColor(preId, StringExtension.parseColor(it)) }
        // getting color background
        val bgColor = when {
            // The same precedence as the text color applies to the background, with the dark mode
            // value first.
            ContextExtension.isDarkMode(context) && !text.backgroundDarkMode.isNullOrEmpty() -> text.backgroundDarkMode
            !text.background.isNullOrEmpty() -> text.background
            else -> null
        }
        // setup for color background
        bgColor?.let {
            // Backgrounds may come as #RRGGBBAA, so the alpha byte is moved to the front before
            // parsing.
            val backgroundColorNormalize = RichPushComponentUtil.normalizeColor(it)
            remoteView.setInt(preBgId, "setBackgroundColor", StringExtension.parseColor(backgroundColorNormalize))
        }
    }
}

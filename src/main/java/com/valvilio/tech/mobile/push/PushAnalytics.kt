/*
 * Builds and sends analytics events for push registration and push messages, and creates the
 * PendingIntents behind rich-push actions. trackPushEvent treats a payload as rich when it has
 * _rich_template and derives a tracking id from it. It then adds shared fields through
 * addCommonProperties before tracking an Event. trackAutoRegister sends registration events
 * without any payload. createPendingIntent packs the message data as JSON into a broadcast aimed
 * at RichPushActionsReceiver.
 */
package com.valvilio.tech.mobile.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.annotation.RestrictTo
import com.google.gson.Gson
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.push.model.richcomponent.Template
import com.valvilio.tech.mobile.sdkutils.StringExtension

/**
 * This class handles the Push Analytics information.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object PushAnalytics {

    private val logger: PushLogger = PushLogger(PushAnalytics::class.java.simpleName)

    /**
     * The fields are written into the caller's map. push_format checks silent first, then rich,
     * then regular, so a silent push that carries a rich template is still reported as
     * silent_push.
     */
    private fun addCommonProperties(
        context: Context,
        jsonMap: HashMap<String, Any?>,
        payloadData: Map<String, String>,
        isRichPush: Boolean,
        pushSource: String,
        eventType: String?,
        isSilentPush: Boolean = false
    ) {
        jsonMap["push_request_id"] = PushUtil.getRequestId(payloadData)
        jsonMap["pnp_client_id"] =
            PushUtil.getMetaDataString(context, "com.valvilio.tech.mobile.push.PnpClientId")
        val pushType = PushUtil.getPushType(payloadData)
        if (!pushType.isNullOrEmpty()) {
            jsonMap["push_type"] = pushType
        }
        // push_source is recorded only for the "_rem_push_notify" event name; any other eventType,
        // null included, leaves it out.
        if (eventType == "_rem_push_notify") {
            jsonMap["push_source"] = pushSource
        }
        when {
            isSilentPush -> {
                jsonMap["push_format"] = "silent_push"
            }
            isRichPush -> {
                jsonMap["push_format"] = "rich_push"
            }
            else -> {
                jsonMap["push_format"] = "regular_push"
            }
        }
    }

    fun trackAutoRegister(
        eventType: String,
        deviceId: String,
        pnpClientId: String,
        pushType: String = ""
    ): Boolean {
        // Nothing is tracked when either id is empty, and the false return lets the caller tell
        // that no event was sent.
        if (deviceId.isEmpty() || pnpClientId.isEmpty()) {
            return false
        }

        val jsonMap = HashMap<String, Any>()
        jsonMap["deviceId"] = deviceId
        jsonMap["pnp_client_id"] = pnpClientId
        // push_type is attached only for the auto-register event name, and only when it is
        // non-empty.
        if (eventType == "_rem_push_auto_register" && pushType.isNotEmpty()) {
            jsonMap["push_type"] = pushType
        }

        Event(eventType, jsonMap).track()
        return true
    }

    fun trackPushEvent(
        context: Context,
        payloadData: Map<String, String>,
        eventType: String?,
        pushSource: String,
        isSilentPush: Boolean = false
    ) {
        val isRichPush = payloadData.containsKey("_rich_template")
        val trackingId = if (isRichPush) getRichPushTrackingId(payloadData) else {
            getTrackingId(payloadData)
        }
        // A payload that yields no id throws instead of sending an event; an example is a rich
        // template with no rid, no notification_id and no banner text.
        if (trackingId.isNullOrEmpty()) {
            throw PushManager.PushTrackingException("The Tracking Identifier is null or empty.")
        }

        val jsonMap = HashMap<String, Any?>()
        jsonMap["tracking_id"] = trackingId
        jsonMap["push_notify_value"] = trackingId
        addCommonProperties(
            context, jsonMap, payloadData, isRichPush, pushSource, eventType,
            isSilentPush)

        logger.debug("Push event ($eventType) data: %s", jsonMap.toString())
        // Any eventType other than "_rem_push_received", null included, is tracked as
        // "_rem_push_notify".
        Event(
            if (eventType == "_rem_push_received") {
            "_rem_push_received"
        } else {
            "_rem_push_notify"
        }, jsonMap).track()
    }

    /**
     * This method returns the tracking id that is used in {@code trackPushEvent} event to associate with a push message.
     * Sequence of tracking id lookups: "rid","notification_id","title","message".
     * @param data The payload sent by the sender (server).
     * @return The tracking id in the following string format: "<lookup_type>:<tracking_id_value>".
    */
    private fun getTrackingId(data: Map<String, String>): String? {
        // The first present key decides the result, in the order rid, notification_id, title,
        // message. For {"title":"Hi","message":"Yo"} the result is "title:" plus the hash of "Hi",
        // and the message is not used. The title and message branches give null when the hash is
        // null, and a payload with none of these keys gets "rid:NonPNPService".
        return when {
            data["rid"] != null -> {
                "rid:${data["rid"]}"
            }

            data["notification_id"] != null -> {
                "nid:${data["notification_id"]}"
            }

            data["title"] != null -> {
                "title:${data["title"]?.let { StringExtension.hash(it) }}"
                    .takeIf { data["title"]?.let { StringExtension.hash(it) } != null }
            }

            data["message"] != null -> {
                "msg:${data["message"]?.let { StringExtension.hash(it) }}"
                    .takeIf { data["message"]?.let { StringExtension.hash(it) } != null }
            }
            else -> {
                "rid:NonPNPService"
            }
        }
    }

    /**
     * Refer to {@code getTrackingId}.
     */
    private fun getRichPushTrackingId(data: Map<String, String>): String? {
        // The template is parsed before the rid and notification_id checks, so a parse failure
        // propagates even when rid or notification_id would have decided the result.
        val richTemplate = Gson().fromJson(data["_rich_template"], Template::class.java)
        val title = richTemplate.banner?.text01?.content
        val message = richTemplate.banner?.text02?.content

        fun getMessageTrackingId(): String? {
            message?.let {
                return StringExtension.hash(it)
            }
            return null
        }

        fun getTitleTrackingId(): String? {
            title?.let {
                return StringExtension.hash(it)
            }
            return null
        }

        // Unlike getTrackingId, this prefers the message over the title and has no NonPNPService
        // default: when the banner has neither text, the result is null.
        return when {
            data["rid"] != null -> {
                "rid:${data["rid"]}"
            }

            data["notification_id"] != null -> {
                "nid:${data["notification_id"]}"
            }

            message != null -> {
                getMessageTrackingId()?.let { "msg:$it" }
            }

            else -> {
                getTitleTrackingId()?.let { "title:$it" }
            }
        }
    }

    /**
     * A null notificationId gives request code 0. Every such intent therefore shares one
     * PendingIntent, and each call replaces its extras.
     */
    fun createPendingIntent(
        context: Context?, actionName: String, notificationId: String?,
        messageData: Map<String, String>?
    ): PendingIntent {
        val intent = Intent(context, RichPushActionsReceiver::class.java).apply {
            action = actionName
            // Both extras are keyed by the action name, so the action "reply" stores the id under
            // "replynotification_id".
            putExtra(actionName, Gson().toJson(messageData, MutableMap::class.java))
            putExtra(actionName + "notification_id", notificationId)
        }
        // Request code is derived from the notification id, so each notification keeps its own
        // PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with these.
        return PendingIntent.getBroadcast(
            context, notificationId?.hashCode() ?: 0, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}

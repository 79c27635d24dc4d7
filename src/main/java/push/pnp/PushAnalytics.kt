/*
 * Sends analytics events for push registration and for pushes that are received or notified.
 * trackRegisterEvent emits an event only when both identifiers are present. trackPushReceived
 * works in order: it derives a tracking identifier from the payload, then builds parameters from
 * the reserved JSON, the client-id meta-data and the push format. It then logs the parameters and
 * sends them under one of two event names.
 */
package push.pnp

import android.content.Context
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.push.PushManager
import com.valvilio.tech.mobile.push.model.PnpReservedParam
import com.valvilio.tech.mobile.push.model.richcomponent.Template
import com.google.gson.Gson
import com.valvilio.tech.mobile.sdkutils.StringExtension as TextHasher

/**
 * Static class to provide Push Analytics utility functions.
 */
object PushAnalytics {

    private val logger = PushLogger(PushAnalytics::class.java.simpleName)

    fun trackRegisterEvent(
        eventType: String,
        deviceId: String,
        pnpClientId: String,
        pushType: String
    ): Boolean {
        // Returns false and sends nothing if either id is empty. pushType is used only for
        // _rem_push_auto_register.
        if (deviceId.isNotEmpty() && pnpClientId.isNotEmpty()) {
            val eventParams = hashMapOf<String, String>()
                .apply {
                    put("deviceId", deviceId)
                    put("pnp_client_id", pnpClientId)
                    if (eventType == "_rem_push_auto_register" && pushType.isNotEmpty()) {
                        put("push_type", pushType)
                    }
                }

            Event(eventType, eventParams).track()
            return true
        }
        return false
    }

    fun trackPushReceived(
        context: Context,
        payloadData: Map<String, Any>,
        eventType: String,
        isSilent: Boolean
    ) {

        var format: String? = null
        var pushType: String? = null
        // A payload counts as rich just by having the _rich_template key.
        val isRichPush = payloadData.containsKey("_rich_template")
        val trackingId = when {
            isRichPush -> {
                val template = Gson().fromJson(payloadData["_rich_template"] as String?, Template::class.java)

                val banner = template.banner
                val title = banner?.text01?.content
                val message = banner?.text02?.content

                // Rich pushes are identified by rid first, then notification_id, then a hash of
                // the banner message, then a hash of the title. For example, rid=42 gives
                // "rid:42".
                when {
                    payloadData["rid"] != null -> "rid:${payloadData["rid"]}"

                    payloadData["notification_id"] != null -> "nid:${payloadData["notification_id"]}"

                    else -> if (message != null) {
                        TextHasher.hash(message)?.let { "msg:" + it }
                    } else {
                        title?.let { TextHasher.hash(it) }?.let { "title:" + it }
                    }
                }
            }

            else -> when {
                // Regular pushes check title before message, the reverse of rich pushes. A payload
                // with none of these keys still gets the fixed id below.
                payloadData["rid"] != null -> "rid:${payloadData["rid"]}"

                payloadData["notification_id"] != null -> "nid:${payloadData["notification_id"]}"

                payloadData["title"] != null ->
                    (payloadData["title"] as String?)?.let { TextHasher.hash(it) }
                        ?.let { "title:" + it }

                payloadData["message"] != null ->
                    (payloadData["message"] as String?)?.let { TextHasher.hash(it) }
                        ?.let { "msg:" + it }

                else -> "rid:NonPNPService"
            }
        }

        // trackingId is null when a rich payload has no rid, notification_id or banner text, or
        // when hashing returns null. The exception then stops the event from being sent.
        if (trackingId.isNullOrEmpty()) {
            throw PushManager.PushTrackingException("The Tracking Identifier is null or empty.")
        }

        val params = hashMapOf<String, String?>()
            .apply {
                put("tracking_id", trackingId)
                // This carries the same value as tracking_id.
                put("push_notify_value", trackingId)

                val reservedParam = payloadData["_pnp_reserved"] as String?
                var requestId: String? = null
                reservedParam?.let {
                    // A reserved value containing "{}" is not parsed, so requestId stays null, and
                    // that null is still put into the map.
                    if (!it.contains("{}")) {
                        val pnpReservedParam = Gson().fromJson(it, PnpReservedParam::class.java)
                        requestId = pnpReservedParam.requestId
                    }
                }

                put("push_request_id", requestId)
                put(
                    "pnp_client_id",
                    with(BackgroundTasks) { context.readMetaDataString("com.valvilio.tech.mobile.push.PnpClientId") }
                )

                // The reserved JSON is parsed a second time here to get pushType, with the same
                // "{}" skip.
                val reservedParamPush = payloadData["_pnp_reserved"] as String?
                reservedParamPush?.let {
                    if (!it.contains("{}")) {
                        val pnpReservedParam = Gson().fromJson(it, PnpReservedParam::class.java)
                        pushType = pnpReservedParam.pushType
                    }
                }

                if (!pushType.isNullOrEmpty()) {
                    put("push_type", pushType)
                }

                if (eventType == "_rem_push_notify") {
                    put("push_source", "ordinary_push")
                }

                when {
                    // silent is checked before rich, so a silent rich push is reported as
                    // silent_push.
                    isSilent -> format = "silent_push"
                    isRichPush -> format = "rich_push"
                    else -> {
                        format = "regular_push"
                    }
                }

                put("push_format", format)
            }

        logger.debug("Push event (${eventType}) data: %s", params.toString())
        // Any eventType other than _rem_push_received is sent as _rem_push_notify. push_source,
        // however, was added only when eventType was exactly _rem_push_notify.
        Event(
            when (eventType) {
                "_rem_push_received" -> "_rem_push_received"
                else -> "_rem_push_notify"
            }, params as Map<String, Any>
        ).track()
    }

}

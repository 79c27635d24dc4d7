/*
 * Converts a HistoryData record into a NotificationMessage, copying id, date and status and
 * defaulting a null or empty pushType to NOT_SET. It parses the data JSON string into a
 * NotificationInfo. The private getString helper reads one key and returns null when the key is
 * absent or its read fails, reporting such failures to Crashlytics and the log.
 */
package notification

import com.google.firebase.crashlytics.FirebaseCrashlytics

import android.util.Log

import com.valvilio.tech.mobile.push.model.HistoryData

import org.json.JSONObject

/**
 * Create [NotificationMessage] object from [HistoryData]
 *
 * @return the [NotificationMessage]; its data is null when the payload carries no message
 */
fun HistoryData.toNotificationMessage(): NotificationMessage {
    val requestId = this.requestId
    val registerDate = this.registerDate
    val status = this.status
    val pushType = this.pushType.takeIf { !it.isNullOrEmpty() } ?: "NOT_SET"
    // Empty data skips parsing, while a non-empty string that is not valid JSON makes the
    // JSONObject constructor throw, and nothing here catches that.
    val notificationInfo = if (data.isNotEmpty()) {
        val jsonObject = JSONObject(data)
        // A missing or empty message gives null data even when other keys are present; for
        // example, {"title":"Hi"} yields a message whose data is null.
        getString("message", jsonObject)
            ?.takeIf {
                it.isNotEmpty()
            }
            ?.let { message ->
                val title = getString("title", jsonObject)
                val link = getString("link", jsonObject)
                val imageURL = getString("imageURL", jsonObject)
                val rid = getString("rid", jsonObject)

                // channelId and pushType are not read from the JSON, so they keep their defaults
                // of null and UNKNOWN.
                NotificationInfo(
                    title = title,
                    message = message,
                    link = link,
                    rid = rid,
                    imageURL = imageURL
                )
            }
    } else {
        null
    }
    return NotificationMessage(
        requestId = requestId,
        registerDate = registerDate,
        status = status,
        data = notificationInfo,
        pushType = pushType
    )
}

private fun getString(key: String, json: JSONObject): String? {
    return try {
        // has() filters out absent keys without an exception, so only failures from getString
        // itself reach the catch and are recorded.
        if (json.has(key)) json.getString(key) else null
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        Log.e("NotificationData", "failed to parse data with key: $key ", e)
        null
    }
}

/*
 * Turns the JSON text of a push history entry into a NotificationInfo and reads each field through
 * getStringOrNull, so an absent key becomes null. notificationMessage copies a HistoryData into a
 * NotificationMessage, parsing its data text and replacing a null or empty push type with NOT_SET.
 */
@file:JvmName("NotificationDataKt")

package com.valvilio.shopping.notification.model

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.tech.mobile.push.model.HistoryData
import com.valvilio.tech.mobile.push.model.HistoryStatusType

import org.json.JSONObject

fun parseNotificationInfo(data: String): NotificationInfo? {
    if (data.isNotEmpty()) {
        // The JSONObject constructor throws on malformed text, and this function does not catch
        // it.
        val jsonObj = JSONObject(data)
        val message =
            jsonObj.getStringOrNull("message")?.ifEmpty { null } ?: return null
        val title = jsonObj.getStringOrNull("title")
        val link = jsonObj.getStringOrNull("link")
        val imageUrl = jsonObj.getStringOrNull("imageURL")
        val rid = jsonObj.getStringOrNull("rid")
        return NotificationInfo(title, message, link, imageUrl, rid)
    }
    return null
}

fun JSONObject.getStringOrNull(key: String): String? {
    try {
        if (has(key)) {
            return getString(key)
        }
    } catch (e: Exception) {
        // A failed read is reported to Crashlytics, and the key then reads as null.
        FirebaseCrashlytics.getInstance().recordException(e)
        "failed to parse data with key: $key "
        // ignore this - continue processing
    }
    return null
}

val HistoryData.notificationMessage: NotificationMessage
    get() = NotificationMessage(
        requestId = this.requestId,
        registerDate = this.registerDate,
        status = this.status,
        data = parseNotificationInfo(this.data),
        pushType = this.pushType?.ifEmpty { null } ?: "NOT_SET"
    )

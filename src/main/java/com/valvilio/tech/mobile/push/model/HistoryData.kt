package com.valvilio.tech.mobile.push.model

import com.valvilio.tech.mobile.push.PushLogger
import com.valvilio.tech.mobile.push.PushManager
import org.json.JSONException
import org.json.JSONObject

/**
 * This class contains details of push notification history.
 *
 * @see GetPushedHistoryResult
 */
data class HistoryData internal constructor(
    val json: JSONObject
) {
    /**
     * Return unique ID of this data history.
     */
    var requestId = ""

    /**
     * Return device type of which device this data belongs to.
     */
    var deviceType = ""

    /**
     * Return device name of which device this data belongs to.
     */
    var deviceName = ""

    /**
     * return detail contents of this data.
     */
    var data = ""

    /**
     * Return register date epoch time in millisecs.
     */
    var registerDate: Long = 0

    /**
     * Return current read status of this data. [HistoryStatusType]
     */
    var status: HistoryStatusType? = null

    /**
     * return current push type. Can be null when is not set.
     */
    var pushType: String? = null

    /**
     * Fields are read in order. If one is missing, it and every field after it keep their
     * defaults, so a missing "status" also leaves data empty.
     */
    init {
        try {
            val record = json.getJSONObject("record")
            requestId = record.getString("requestId")
            deviceType = record.getString("device")
            deviceName = record.getString("deviceName")
            // Epoch milliseconds, so 1560432601000 is 1560432601 seconds.
            registerDate = record.getLong("registerDate")
            status = HistoryStatusType.fromString(record.getString("status"))
            data = record.getString("data")
            // isNull is true both for an absent key and for JSON null, and in either case pushType
            // stays null.
            if (!record.isNull("pushtype")) {
                pushType = record.getString("pushtype")
            }
        } catch (e: JSONException) {
            PushManager.errorCallback?.invoke(PushManager.PnpException("Failed to parse history record", e))
            PushLogger(HistoryData::class.java.simpleName)
                .errorWithCause(e, "Failed to parse history record")
        }
    }
}

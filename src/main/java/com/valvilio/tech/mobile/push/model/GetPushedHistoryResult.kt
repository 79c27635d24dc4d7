/*
 * Turns the historyData array of a pushed-history response into HistoryData entries at
 * construction time. The list is filled once inside its lock, and afterwards it is only read
 * through getHistoryData, which returns a copy. A missing or malformed array is reported to the
 * error callback and logged. Entries parsed before the failure stay in the list.
 */
package com.valvilio.tech.mobile.push.model

import com.valvilio.tech.mobile.push.PushLogger
import com.valvilio.tech.mobile.push.PushManager
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

/**
 * The result of [PushService#getPushedHistory] method when succeeded.
 *
 * Schema of result
 *
```json
 * {
 *   "historyData": [
 *     {
 *       "record": {
 *         "requestId": "1e5f0e12dcc2efg3",
 *         "registerDate": 1560432601000,
 *         "status": "read",
 *         "device": "ANDROID",
 *         "deviceName": "emulator",
 *         "data": "{ "title":"Test message", "message":"Test message", "collapse_key":"collapse_key" }"
 *       }
 *     },
 *     …
 *   ]
 * }
```
 *
 * @see HistoryData
 */
data class GetPushedHistoryResult internal constructor(
    val json: JSONObject
) {
    private val historyData: MutableCollection<HistoryData> = Collections.synchronizedList(ArrayList())

    init {
        synchronized(historyData) {
            try {
                val historyArray = json.getJSONArray("historyData")
                val size = historyArray.length()
                for (i in 0 until size) {
                    // Each element is passed whole to HistoryData, which reads its record object.
                    val record = historyArray.getJSONObject(i)
                    historyData.add(HistoryData(record))
                }
            } catch (e: JSONException) {
                PushManager.errorCallback?.invoke(PushManager.PnpException("Failed to parse history data", e))
                PushLogger(GetPushedHistoryResult::class.java.simpleName)
                    .errorWithCause(e, "Failed to parse history data")
            }
        }
    }

    fun getHistoryData(): List<HistoryData> {
        // The list is copied so that callers cannot change the stored entries.
        return historyData.toMutableList()
    }
}

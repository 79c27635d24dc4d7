/*
 * Parses the pushtype string of a deny-type response into a map from push type name to FilterType.
 * A missing or non-string pushtype is reported to the error callback and logged, and the map stays
 * empty.
 */
package com.valvilio.tech.mobile.push.model

import com.valvilio.tech.mobile.push.PushLogger
import com.valvilio.tech.mobile.push.PushManager
import org.json.JSONException
import org.json.JSONObject

/**
 * The result notification when [PushService#getDenyType] is complete.
 *
```json
 * {
 *   "pushtype": "A=1&B=0"
 * }
```
 */
internal data class GetDenyTypeResult(
    val json: JSONObject
) {
    val pushTypes: MutableMap<String, FilterType> = HashMap()

    init {
        try {
            val pushtype = json.getString("pushtype")
            if (pushtype.isNotEmpty()) {
                // For "A=1&B=0" this yields the pieces A=1 and B=0; empty pieces after a final &
                // are dropped.
                val pairs = pushtype.split("&".toRegex())
                    .dropLastWhile { it.isEmpty() }
                for (pair in pairs) {
                    val equal = pair.indexOf('=')
                    // Pieces with no equals sign are skipped.
                    if (equal < 0) continue
                    val key = pair.substring(0, equal)
                    // a value that is not a number counts as 0
                    val value = try {
                        pair.substring(equal + 1).toInt()
                    } catch (e: NumberFormatException) {
                        0
                    }

                    // A repeated key keeps its last value, because later pairs overwrite the map
                    // entry.
                    pushTypes[key] = FilterType.fromValue(value)
                }
            }
        } catch (e: JSONException) {
            PushManager.errorCallback?.invoke(PushManager.PnpException("Failed to parse push types", e))
            PushLogger(GetDenyTypeResult::class.java.simpleName)
                .errorWithCause(e, "Failed to parse push types")
        }
    }
}

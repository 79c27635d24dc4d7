/*
 * Checks parsed JSON responses for server errors and flattens push-type filters into one string.
 */
package com.valvilio.tech.mobile.push.api

import com.valvilio.tech.mobile.push.model.FilterType
import java.net.HttpURLConnection
import org.json.JSONObject

internal object RequestUtils {
    @Throws(PnpException::class)
    fun checkError(json: JSONObject) {
        // An error without error_description passes this check.
        if (json.has("error") && json.has("error_description")) {
            val errorCode = json.optString("error")
            val errorDesc = json.optString("error_description")
            throw PnpException(errorCode, errorDesc)
        }
        // optInt gives 0 for a non-numeric statusCode, which also throws; for example
        // {"statusCode":400,"errorMessage":"x"} becomes PnpException("400", "x").
        if (json.has("statusCode") && json.optInt("statusCode") != HttpURLConnection.HTTP_OK) {
            val errorCode = json.optString("statusCode")
            val errorMessage = json.optString("errorMessage")
            throw PnpException(errorCode, errorMessage)
        }
    }

    /**
     * Joins entries in map order as key=value pairs separated by &, unescaped; an empty map gives
     * an empty string.
     */
    fun encodePushTypes(pushTypes: Map<String, FilterType>): String {
        val builder = StringBuilder()
        for ((key, filterType) in pushTypes) {
            if (builder.isNotEmpty()) {
                builder.append('&')
            }
            builder.append(key)
            builder.append('=')
            builder.append(filterType.value)
        }
        return builder.toString()
    }
}

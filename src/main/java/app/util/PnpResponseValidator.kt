package app.util

import com.valvilio.tech.mobile.push.api.PnpException
import org.json.JSONObject

internal object PnpResponseValidator {
    /**
     * Throws a [NullPointerException] if any of the first [count] elements of [array] is null.
     */
    fun checkElementsNotNull(count: Int, array: Array<out Any?>) {
        // Only indices below count are checked; count must not exceed the array size or indexing
        // throws.
        for (i in 0 until count) {
            if (array[i] == null) {
                throw NullPointerException("at index $i")
            }
        }
    }

    /**
     * @throws PnpException if [json] represents an error.
     */
    @Throws(PnpException::class)
    fun throwIfError(json: JSONObject) {
        // Both keys must be present for this branch; a lone "error" falls through to the status
        // code check.
        if (json.has("error") && json.has("error_description")) {
            val error = json.optString("error")
            val message = json.optString("error_description")
            throw PnpException(error, message)
        } else if (json.has("statusCode") && json.optInt("statusCode") != 200) {
            val errorType = json.optString("statusCode")
            val message = json.optString("errorMessage")
            throw PnpException(errorType, message)
        }
    }

}

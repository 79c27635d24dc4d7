/*
 * Turns a failure into a numeric code, an error name and a description. One constructor parses a
 * Retrofit error body as JSON into this same class, and the other sorts a Throwable by inspecting
 * the cause of a VolleyError that wraps it. Both constructors start from code -1 and empty
 * strings, which only the Response path can leave unchanged.
 */
package tw.com.valvilio.rakuemon.service.model

import android.text.TextUtils
import android.util.Log

import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.ByteArrayOutputStream
import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.Response

class ErrorMsg<T> {

    companion object {
        private const val TAG = "ErrorMsg"

        private const val GENERIC_ERROR_CODE = 0
        private const val GENERIC_ERROR_MESSAGE = "Generic error"
        private const val UNKNOWN_ERROR_MESSAGE = "unknown"
        private const val NO_NETWORK_ERROR_MESSAGE = "No network"
        private const val INVALID_GRANT_ERROR_CODE = 400
        private const val INVALID_GRANT_ERROR_MESSAGE = "invalid_grant"
        private const val NO_AUTHENTICATION_ERROR_MESSAGE = "No authentication challenges found"
    }

    var error: String = ""
    var error_description: String = ""
    var code: Int = 0

    /**
     * True only when the cause is an IOException whose message exactly equals
     * NO_AUTHENTICATION_ERROR_MESSAGE.
     */
    private fun isSessionTimeoutError(volleyError: VolleyError): Boolean {
        return (volleyError.cause != null && volleyError.cause is IOException && TextUtils.equals(
            (volleyError.cause as IOException?)!!.message, NO_AUTHENTICATION_ERROR_MESSAGE
        ))
    }

    constructor(response: Response<T>) {
        code = -1
        error = ""
        error_description = ""
        val errorResponse: ResponseBody? = response.errorBody()
        // With no error body, code stays -1 and both strings stay empty.
        if (errorResponse != null) {
            try {
                val gson = Gson()
                val convertedObject = errorResponse.source()
                val dataIn = convertedObject.inputStream()
                val arrayOutputStream = ByteArrayOutputStream()
                // Copies the body stream in chunks of up to 4096 bytes, where n is the count from
                // each read and -1 ends the loop.
                val data = ByteArray(4096)
                var n: Int
                while (dataIn.read(data).also { n = it } != -1) {
                    arrayOutputStream.write(data, 0, n)
                }

                val errorMsg = String(arrayOutputStream.toByteArray())
                // Gson builds a new ErrorMsg and fills error and error_description from JSON keys
                // of the same names; an empty body yields null, so the initial values remain.
                val retErrorMsg = gson.fromJson(errorMsg, ErrorMsg::class.java)
                if (retErrorMsg != null) {
                    error = retErrorMsg.error
                    error_description = retErrorMsg.error_description
                    // The code is the HTTP status of the raw response, not a JSON value, and it is
                    // set only after parsing returned an object.
                    code = response.raw().code
                }
            } catch (e: JsonSyntaxException) {
                // Only malformed JSON is caught, and the fields keep the values they held before
                // parsing.
                Log.e(TAG, e.message, e)
            }
        }
    }

    constructor(e: Throwable) {
        code = -1
        this.error = ""
        this.error_description = ""
        // VolleyError(e) stores e as its cause, so the checks below examine the Throwable that was
        // passed in.
        val err = VolleyError(e)
        if (isSessionTimeoutError(err)) {
            // A matching cause maps to 401, with the cause's class name as error and its message,
            // when non-null, as description.
            code = 401
            val cause: Throwable? = err.cause
            if (cause != null) {
                this.error = cause.javaClass.name
                val errMsg = cause.message
                if (errMsg != null) {
                    this.error_description = errMsg
                }
            }
        } else if (err.cause != null && err.cause.toString()
                .contains(JsonSyntaxException::class.java.name)
        ) {
            // When the cause's text contains the JsonSyntaxException class name, the result is
            // code 1, and the description is the wrapper's message, which Throwable derives from
            // the cause.
            code = GENERIC_ERROR_CODE + 1
            this.error = JsonSyntaxException::class.java.name
            val errMsg = err.message
            if (errMsg != null) {
                this.error_description = errMsg
            }
        } else {
            // Any other Throwable falls back to code 0, error "0" and NO_NETWORK_ERROR_MESSAGE,
            // whatever the actual cause was.
            code = GENERIC_ERROR_CODE
            this.error = Integer.toString(GENERIC_ERROR_CODE)
            this.error_description = NO_NETWORK_ERROR_MESSAGE
        }
    }
}

/*
 * Adapts two lambdas to OkHttp's Callback, passing the Response to success and the IOException to
 * failure, without passing the Call.
 */
package app.netutil

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResponseCallback(
    private val success: (Response) -> Unit,
    private val failure: (Exception) -> Unit
) : Callback {
    override fun onResponse(call: Call, response: Response) {
        success(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        failure(e)
    }
}

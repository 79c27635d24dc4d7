/*
 * Adapts OkHttp's Callback to two lambdas, so callers pass success and failure handlers instead of
 * subclassing.
 */
package com.valvilio.tech.mobile.analytics.utils

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * HTTP Callback class to be used with OkHttp.
 */
internal class HttpCallback(
    private val success: (Response) -> Unit,
    private val failure: (Exception) -> Unit
) : Callback {

    override fun onFailure(call: Call, e: IOException) =
        failure(e)

    /**
     * Any HTTP response goes to success, including one with an error status code.
     */
    override fun onResponse(call: Call, response: Response) =
        success(response)
}

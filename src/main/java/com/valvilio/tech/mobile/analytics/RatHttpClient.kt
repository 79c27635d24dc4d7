package com.valvilio.tech.mobile.analytics

import okhttp3.Response

/**
 * Sends requests to the RAT endpoint.
 */
abstract class RatHttpClient {

    abstract fun sendGetRequest(success: (Response) -> Unit, failure: (Exception) -> Unit)

    abstract fun sendPostRequest(body: ByteArray, success: (Response) -> Unit, failure: (Exception) -> Unit)

    companion object {
        fun create(url: String, shouldRetry: Boolean, timeoutMs: Int): RatHttpClient =
            RealRatHttpClient(url, shouldRetry, timeoutMs)
    }
}

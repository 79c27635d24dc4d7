/*
 * Sends requests to one fixed URL through an OkHttp client built once in the constructor, with
 * connection retry as configured, cookies kept through the default CookieHandler and an optional
 * connect timeout. Both request methods enqueue the call asynchronously through Firebase
 * Performance's OkHttp wrapper and hand the outcome to HttpCallback together with the success and
 * failure lambdas.
 */
package com.valvilio.tech.mobile.analytics

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.valvilio.tech.mobile.analytics.utils.HttpCallback
import okhttp3.Headers
import okhttp3.JavaNetCookieJar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.net.CookieHandler
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Class responsible for sending data to a specified URL.
 */
class RealRatHttpClient(private val url: String, shouldRetry: Boolean, timeoutMs: Int) :
    RatHttpClient() {
    private var httpClient: OkHttpClient

    init {
        val httpClientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()
            .retryOnConnectionFailure(shouldRetry)
            .cookieJar(JavaNetCookieJar(CookieHandler.getDefault()))
        // A negative timeout skips the setting and keeps OkHttp's default connect timeout, while
        // zero is applied and means no timeout.
        if (timeoutMs >= 0) httpClientBuilder.connectTimeout(
            timeoutMs.toLong(),
            TimeUnit.MILLISECONDS
        )

        httpClient = httpClientBuilder
            .build()
    }

    override fun sendGetRequest(
        success: (Response) -> Unit,
        failure: (Exception) -> Unit
    ) {
        val request = Request.Builder().url(url).build()
        FirebasePerfOkHttpClient.enqueue(
            httpClient.newCall(request),
            HttpCallback(success, failure)
        )
    }

    override fun sendPostRequest(
        body: ByteArray,
        success: (Response) -> Unit,
        failure: (Exception) -> Unit
    ) {
        val headers = Headers.Builder()
            .add("Date", Date())
            .build()

        // The bytes are sent unchanged; the media type only labels them as UTF-8 plain text.
        val requestBody = body.toRequestBody("text/plain; charset=UTF-8".toMediaType())
        val request: Request = Request.Builder()
            .url(url)
            .headers(headers)
            .post(requestBody)
            .build()
        FirebasePerfOkHttpClient.enqueue(
            httpClient.newCall(request),
            HttpCallback(success, failure)
        )
    }
}

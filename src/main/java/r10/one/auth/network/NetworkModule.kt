/*
 * Sets up Ktor HTTP clients for this package's network calls: extensions on HttpClientConfig
 * install JSON content negotiation, a retry policy that logs each attempt, and a fixed request
 * timeout. throwIfError turns a non-success response into an exception. Retry messages go through
 * logLine to the local log and to the listener when one is set.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.network

import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url
import io.ktor.http.isSuccess
import io.ktor.serialization.kotlinx.json.json
import io.ktor.util.AttributeKey
import r10.one.auth.internal.Log
import r10.one.auth.internal.coroutines.listener

private const val LOG_TAG = "r10.one.auth.network"

// Error responses that are never retried
private val noRetryResponse: Set<HttpStatusCode> = setOf(HttpStatusCode.BadRequest, HttpStatusCode.Unauthorized)

fun <T : HttpClientEngineConfig> HttpClientConfig<T>.jsonContent() {
    install(ContentNegotiation) {
        json()
    }
}

/**
 * Prefixes the URL path segments joined by slashes, so segments oauth and token give "**
 * [oauth/token] line".
 */
private fun Url.logLine(line: String) {
    "** [${pathSegments.joinToString("/")}] $line".let {
        Log.i(LOG_TAG) { it }
        listener?.logReceived(it)
    }
}

fun <T : HttpClientEngineConfig> HttpClientConfig<T>.retryOnNetworkError(maxRetries: Int) {
    // Counts attempts in the request's attributes, so modifyRequest can number each retry.
    val retryCountKey = AttributeKey<Int>("RetryCount")

    install(HttpRequestRetry) {
        this.maxRetries = maxRetries

        modifyRequest {
            val retryCount = request.attributes.computeIfAbsent(retryCountKey) { 0 } + 1
            request.attributes.put(retryCountKey, retryCount)
            // The total is maxRetries + 1 because the first send is not a retry, so maxRetries 3
            // logs "Failed attempt 1/4".
            request.url.build().logLine("Failed attempt $retryCount/${maxRetries + 1}")
        }

        retryIf { request, response ->
            val shouldRetry = !response.status.isSuccess() && !noRetryResponse.contains(response.status)

            if (shouldRetry) {
                request.url.logLine("Network retry on response: $response")
            }

            shouldRetry
        }

        retryOnExceptionIf { request, cause ->
            request.url.build().logLine("Network retry on exception: $cause")
            // Every exception is retried until maxRetries is used up.
            true
        }

        exponentialDelay()
    }
}

fun HttpResponse.throwIfError(): HttpResponse {
    if (!status.isSuccess()) {
        // The exception carries the response with an empty message.
        throw ResponseException(this, "")
    }

    return this
}

fun <T : HttpClientEngineConfig> HttpClientConfig<T>.timeout() {
    install(HttpTimeout) {
        requestTimeoutMillis = 10_000L
    }
}

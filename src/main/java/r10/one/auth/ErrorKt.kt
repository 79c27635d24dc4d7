/*
 * Translates exceptions from the Ktor HTTP client and kotlinx.serialization into the SDK's own
 * error types. fromDiscoveryError handles failures of the discovery request: it maps parse and
 * timeout failures directly and passes other ResponseExceptions to fromKtorError, which chooses an
 * error by HTTP status. Exceptions that match no case are returned unchanged, so callers may still
 * receive non-SDK exceptions.
 */
@file:JvmName("ErrorKt")

package r10.one.auth

import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import java.net.SocketTimeoutException
import kotlinx.serialization.SerializationException

/**
 * baseUrl is used only for the serialization case, where it is recorded as the failing endpoint.
 */
internal fun Exception.fromDiscoveryError(baseUrl: String): Exception {
    return when (this) {
        is SerializationException -> {
            ServiceDiscoveryError(
                code = ErrorCode.IDSD0003,
                message = "Unable to serialize the discovery result",
                endpoint = baseUrl,
                cause = this
            )
        }
        is SocketTimeoutException -> {
            TimeoutError(
                code = ErrorCode.IDTO0001,
                message = "Time out occurred at discovery socket",
                cause = this
            )
        }
        is HttpRequestTimeoutException -> {
            TimeoutError(
                code = ErrorCode.IDTO0002,
                message = "Time out occurred at discovery endpoint",
                cause = this
            )
        }
        is ResponseException -> {
            // A socket timeout buried three causes deep is still reported as a timeout; the
            // ResponseException's message is copied into a new SocketTimeoutException used as the
            // cause.
            if (cause?.cause?.cause is SocketTimeoutException) {
                TimeoutError(
                    code = ErrorCode.IDTO0003,
                    message = "Time out occurred at discovery socket response",
                    cause = SocketTimeoutException(message)
                )
            } else {
                fromKtorError()
            }
        }
        else -> this
    }
}

internal fun ResponseException.fromKtorError(): Exception {
    // Mapping: 401 and 403 give IDIS0001, 408 gives IDTO0004, 429 gives IDTM0001, and any other
    // status, such as 500, gives IDSE0002.
    return when (response.status) {
        HttpStatusCode.Forbidden,
        HttpStatusCode.Unauthorized -> {
            InvalidSessionError(
                code = ErrorCode.IDIS0001,
                error = "API failed with status code ${response.status.value}",
                cause = this
            )
        }
        HttpStatusCode.RequestTimeout -> {
            TimeoutError(
                code = ErrorCode.IDTO0004,
                message = "Request time out occurred",
                cause = this
            )
        }
        HttpStatusCode.TooManyRequests -> {
            TooManyAttemptsError(
                code = ErrorCode.IDTM0001,
                message = "Request rejected due to too many attempts",
                cause = this
            )
        }
        else -> {
            // For status 500 the message reads "The server failed to handle the request (status
            // code = 500)".
            ServerError(
                code = ErrorCode.IDSE0002,
                statusCode = response.status.value,
                cause = this,
                message = "The server failed to handle the request ${
                    "(status code = ${response.status.value})"
                }"
            )
        }
    }
}

/*
 * Performs an OAuth token request: performTokenRequest adds client_id to the request parameters,
 * POSTs them form-encoded to the configuration's token endpoint inside a telemetry span, then
 * parses the JSON body and passes it to handleResponse. handleResponse turns an "error" field into
 * an AuthorizationError and otherwise builds a TokenResponse tied to the original request. Both
 * outcomes reach the callback's onTokenRequestCompleted with exactly one of its two arguments
 * non-null. Transport, HTTP-status and parsing failures are mapped in the catch block to error
 * templates and delivered the same way. Coroutine cancellation is rethrown without calling the
 * callback, and the span is ended in every case.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.internal.openid.tokenrequest

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.readBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import java.io.IOException
import java.util.Collections
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import r10.one.auth.AuthorizationError
import r10.one.auth.AuthorizationError.Companion.fromOAuthTemplate
import r10.one.auth.AuthorizationError.Companion.fromTemplate
import r10.one.auth.DefaultClientBuilder
import r10.one.auth.ErrorCode
import r10.one.auth.GeneralAuthError
import r10.one.auth.TokenRequestError
import r10.one.auth.internal.toFormUrlEncoded
import r10.one.auth.internal.toUri
import r10.one.auth.network.throwIfError
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.TelemetryTracer
import r10.one.auth.telemetry.logToSpan
import r10.one.auth.telemetry.traceRequest
import r10.one.auth.telemetry.traceResponse
import kotlin.text.Charsets

internal class TokenService(
    internal val request: TokenRequest,
    private val callback: TokenResponseCallback,
    internal val httpClient: HttpClient = DefaultClientBuilder.defaultHttpClient,
    internal val telemetryTracer: TelemetryTracer,
) {
    /**
     * Returns an immutable single-entry map; callers copy it with putAll rather than changing it.
     */
    internal fun getRequestParameters(clientId: String): Map<String, String> {
        return Collections.singletonMap("client_id", clientId)
    }

    /**
     * Failure delivery always passes a null response together with the error.
     */
    private fun handleException(exception: AuthorizationError) {
        callback.onTokenRequestCompleted(
            null,
            exception
        )
    }

    /**
     * A null json produces no callback at all, so callers that need an outcome must pass a parsed
     * object.
     */
    internal fun handleResponse(json: JSONObject?) {
        if (json != null) {
            // An "error" field takes priority, so a body that also carries tokens is still
            // reported as a failure.
            if (json.has("error")) {
                handleException(
                    try {
                        val errorCode = json.getString("error")
                        val error = TokenRequestError.byString(errorCode)
                        // optString gives empty text instead of throwing when error_description or
                        // error_uri is absent, so only a failure to read "error" itself reaches
                        // the JSONException branch below.
                        fromOAuthTemplate(
                            error,
                            errorCode,
                            json.optString("error_description"),
                            json.optString("error_uri").toUri()
                        )
                    } catch (e: JSONException) {
                        fromTemplate(
                            GeneralAuthError(
                                ErrorCode.IDGA0007,
                                "Token ErrorResponse Extract JSON deserialization error"
                            ), e
                        )
                    }
                )
                return
            }

            val tokenResponse = try {
                // The builder receives the original request so the response stays linked to it; a
                // JSONException while reading fields is reported as IDGA0008.
                TokenResponse.Builder(request)
                    .fromResponseJson(json)
                    .build()
            } catch (ex: JSONException) {
                handleException(
                    fromTemplate(
                        GeneralAuthError(
                            ErrorCode.IDGA0008,
                            "Token Response Extract JSON deserialization error"
                        ),
                        ex
                    )
                )
                return
            }

            callback.onTokenRequestCompleted(
                tokenResponse,
                null
            )
        }
    }

    suspend fun performTokenRequest() {
        val span = telemetryTracer.createSpan(
            SpanNames.TOKENS,
            SdkLevel.LOW_LEVEL,
            request.clientId
        )

        try {
            // The current OpenTelemetry context becomes a coroutine context element, so it follows
            // the coroutine across suspension; use closes the span's scope before finally ends the
            // span.
            withContext(Context.current().asContextElement()) {
                span.makeCurrent().use { _ ->
                    val uri = request
                        .requestParameters
                        .apply {
                            // This changes the request's own parameter map in place, and client_id
                            // overwrites any value already stored under that key.
                            putAll(getRequestParameters(request.clientId))
                        }.toFormUrlEncoded()

                    val response = httpClient.post(
                        request.configuration
                            .tokenEndpoint
                            .toString()
                    ) {
                        contentType(ContentType.Application.FormUrlEncoded)
                        // The User-Agent is a slash followed by the client id, so client "abc"
                        // sends "/abc".
                        header(HttpHeaders.UserAgent, "/" + request.clientId)
                        accept(ContentType.Application.Json)
                        setBody(uri)
                        traceRequest(telemetryTracer.textMapPropagator(), span, telemetryTracer.isAllowSensitiveData)
                    }.traceResponse(span, telemetryTracer.isAllowSensitiveData).throwIfError()

                    val responseBody = response.bodyAsText(Charsets.UTF_8)
                    // A body that is not a JSON object makes this constructor throw JSONException,
                    // which is mapped to IDGA0009 below.
                    val json = JSONObject(responseBody)
                    handleResponse(json)
                }
            }
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so this clause must stay before the
            // general one, or cancellation would be reported as a token error instead of
            // propagating.
            throw e
        } catch (e: Exception) {
            // Every other exception is recorded on the span before it is mapped to an
            // AuthorizationError.
            e.logToSpan(span)
            when (e) {
                is ResponseException -> {
                    val code = e.response.status.value
                    // Client errors carry an OAuth error body
                    if (code in HttpStatusCode.BadRequest.value until HttpStatusCode.InternalServerError.value) {
                        try {
                            // Only the "error" code is taken from this body, so unlike
                            // handleResponse, the description and URI are not passed on.
                            val body = String(e.response.readBytes(), Charsets.UTF_8)
                            val json = JSONObject(body)
                            val errorType = json.getString("error")
                            val error = TokenRequestError.byString(errorType)
                            handleException(fromTemplate(error, e))
                        } catch (jsonEx: JSONException) {
                            handleException(
                                fromTemplate(
                                    GeneralAuthError(
                                        ErrorCode.IDGA0013,
                                        "Token Response parse JSON deserialization error"
                                    ), jsonEx
                                )
                            )
                        }
                    } else {
                        handleException(
                            fromTemplate(
                                GeneralAuthError(
                                    ErrorCode.IDGA0005,
                                    "Server error: $code"
                                ), e
                            )
                        )
                    }
                }

                is IOException -> {
                    // I/O failures, such as a dropped connection, are grouped under IDGA0004 with
                    // the cause attached.
                    handleException(
                        fromTemplate(
                            GeneralAuthError(
                                ErrorCode.IDGA0004, "Network error"
                            ), e
                        )
                    )
                }

                is JSONException -> {
                    handleException(
                        fromTemplate(
                            GeneralAuthError(
                                ErrorCode.IDGA0009,
                                "Token Response parse JSON deserialization error"
                            ), e
                        )
                    )
                }

                else -> {
                    // Any other exception from the request or the response handling is reported as
                    // IDGA0006, with the original exception as the cause.
                    handleException(
                        fromTemplate(
                            GeneralAuthError(
                                ErrorCode.IDGA0006, "Token Request Server error"
                            ), e
                        )
                    )
                }
            }
        } finally {
            // Runs after every path, including cancellation, so no span is left open.
            span.end()
        }
    }
}

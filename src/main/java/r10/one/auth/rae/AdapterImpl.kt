/*
 * Fetches an access token for the current session by first obtaining an exchange token through the
 * session's artifact flow, then posting it to the token service. The artifact request pairs an
 * `raCookie` artifact for the configured service with an exchange-token artifact whose `replay`
 * JSON carries the service and a placeholder string. The token call runs inside an OpenTelemetry
 * span, the JSON reply is parsed and scope-checked, and then it is turned into a `Token`. HTTP and
 * JSON failures are mapped to the SDK's own error types.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.rae

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.accept
import io.ktor.client.request.bearerAuth
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import r10.one.auth.DefaultClientBuilder
import r10.one.auth.ErrorCode
import r10.one.auth.InvalidParameterError
import r10.one.auth.InvalidServerResponseError
import r10.one.auth.InvalidSessionError
import r10.one.auth.Session
import r10.one.auth.Token
import r10.one.auth.artifacts
import r10.one.auth.exchangeToken
import r10.one.auth.internal.oauth2.OAuth2TokenResponse
import r10.one.auth.internal.resolvePath
import r10.one.auth.network.throwIfError
import r10.one.auth.raCookie
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.traceException
import r10.one.auth.telemetry.traceRequest
import r10.one.auth.telemetry.traceResponse

/**
 * Every call goes through the given `session`, and all HTTP goes through `httpClient`, which
 * defaults to `DefaultClientBuilder.defaultHttpClient`.
 */
class AdapterImpl(
    private val session: Session,
    private val httpClient: HttpClient = DefaultClientBuilder.defaultHttpClient
) : Adapter {

    // Rejects scopes that ask for a custom duration of the given token type ("...@Access", "...@Refresh")
    private fun checkForTokenDurationScope(token: String, scope: Set<String>) {
        for (token_scope in scope) {
            // This is a substring test, not a suffix test, so "openid@AccessLong" is also
            // rejected.
            if (token_scope.contains("@$token")) {
                throw InvalidParameterError(ErrorCode.IDIP0004, "RAE: $token token duration scopes are not supported")
            }
        }
    }

    /**
     * Returns a copy, so `configuration.scope` stays unchanged; a non-null expiry is added as one
     * more scope entry using its `toString()`.
     */
    private fun expiryTimeWithScope(scope: Set<String>, expiryTime: Expiration?): Set<String> {
        val expiryTimeScope = scope.toMutableSet()
        if (expiryTime != null) {
            expiryTimeScope.add(expiryTime.toString())
        }
        return expiryTimeScope
    }

    /**
     * Runs on `Dispatchers.IO`; the outer try turns any `ResponseException` or
     * `SerializationException` from any step into an SDK error.
     */
    private suspend fun getToken(configuration: Configuration): Token = withContext(Dispatchers.IO) {
        try {
            val audience = configuration.audience
            // Step 1: Build artifact flow
            val tokenServiceURL = configuration.baseUrl.resolvePath("apic/access_token").toString()

            checkForTokenDurationScope("Access", configuration.scope)
            checkForTokenDurationScope("Refresh", configuration.scope)

            // Set just before the POST and later passed to `toToken`, so token timing is measured
            // from when the request was sent.
            var requestTimeEpochMilli = 0L

            val sessionArtifacts = session.artifacts {
                val exchangeTokenArtifact = exchangeToken {
                    val raCookieArtifact = raCookie {
                        service = configuration.service
                    }
                    // The cookie artifact goes into the outer artifacts builder before the
                    // exchange-token artifact, not inside the exchange token.
                    this@artifacts.add(raCookieArtifact)

                    this.audience = audience
                    this.scope = expiryTimeWithScope(configuration.scope, configuration.expiry)
                    replay = buildJsonObject {
                        put("jsid", configuration.service)
                        put("jrac", "{{artifact.cookie::ra}}")
                    }
                }
                add(exchangeTokenArtifact)
            }

            // Step 2: Obtain exchange token
            val exchangeToken = sessionArtifacts.exchangeToken(audience)
                ?: throw InvalidServerResponseError(ErrorCode.IDSR0015, "An exchange token was not received")

            // Step 3: Exchange it for an access token
            val telemetryTracer = session.telemetryTracer
            // The span is tagged with the ID token subject and is closed in the finally block
            // whether the call succeeds or not.
            val rtHttpCallSpan = telemetryTracer.createSpan(
                spanNames = SpanNames.ACCESS_TOKEN,
                apiLevel = SdkLevel.LOW_LEVEL,
                easyId = session.idToken.subject,
            )

            val oAuth2TokenResponse = try {
                // Carries the current OpenTelemetry context into the coroutine, and `use` closes
                // the span scope that `makeCurrent` opened.
                withContext(Context.current().asContextElement()) {
                    rtHttpCallSpan.makeCurrent().use {
                        requestTimeEpochMilli = System.currentTimeMillis()

                        // `throwIfError` runs before the body is read, so an error status never
                        // reaches the JSON parser.
                        val responseBody = this@AdapterImpl.httpClient.post(tokenServiceURL) {
                            accept(ContentType.Application.Json)
                            bearerAuth(exchangeToken.value)
                            traceRequest(telemetryTracer.textMapPropagator(), rtHttpCallSpan, telemetryTracer.isAllowSensitiveData)
                        }.traceResponse(rtHttpCallSpan, telemetryTracer.isAllowSensitiveData).throwIfError()
                            .bodyAsText()

                        // A null result here leads to the IDSR0015 error below.
                        OAuth2TokenResponse.fromJson(responseBody)
                    }
                }
            } catch (e: Exception) {
                // Records the failure on the span, then throws whatever `traceException` returns;
                // the outer catches still map it if it is a response or serialization exception.
                throw e.traceException(rtHttpCallSpan)
            } finally {
                rtHttpCallSpan.end()
            }

            // Validation uses the requested `configuration.scope`, not the set that includes the
            // expiry entry.
            oAuth2TokenResponse?.let {
                // Validate that the returned scopes match the requested scopes
                it.validateScope(configuration.scope)

                it.toToken(requestTimeEpochMilli)
            } ?: throw InvalidServerResponseError(ErrorCode.IDSR0015, "An exchange token was not received")
        } catch (e: ResponseException) {
            // A 401 means the session is no longer usable, a 400 passes the server's body text on
            // as a parameter error, and any other status becomes a server-response error.
            when (e.response.status) {
                HttpStatusCode.Unauthorized -> {
                    throw InvalidSessionError(ErrorCode.IDIS0011, "RAE authentication failed while trying to retrieve access token. Please obtain a new session.", e)
                }
                HttpStatusCode.BadRequest -> {
                    throw InvalidParameterError(ErrorCode.IDIP0005, e.response.bodyAsText())
                }
                else -> {
                    throw InvalidServerResponseError(ErrorCode.IDSR0016, e.response.bodyAsText(), e)
                }
            }
        } catch (e: SerializationException) {
            // Failures while parsing the token JSON end up here.
            throw InvalidServerResponseError(ErrorCode.IDSR0017, "JSON deserialization error", e)
        }
    }

    override suspend fun accessToken(configuration: ConfigurationBuilder.() -> Unit): Token {
        // The configuration is built from the caller's lambda, so anything `build()` throws comes
        // before any network call.
        return getToken(ConfigurationBuilder().apply(configuration).build())
    }
}

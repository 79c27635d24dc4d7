/*
 * Requests artifacts for a session by exchanging its refresh token at the token authority. The
 * session is checked first, and then a child network span is created. Inside that span the
 * requested fields are screened, wrapped with a refresh-token grant, signed with the session's
 * ephemeral key and POSTed. The JSON reply is parsed against the original request, checked for
 * missing artifact types and passed to inspectRejectionFromResponse before it is returned.
 * Failures are traced on the network span, which is ended on every path.
 */
package r10.one.auth

import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.opentelemetry.api.trace.Span
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import r10.one.auth.internal.internalRefreshTokenRequest
import r10.one.auth.network.throwIfError
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.logToSpan
import r10.one.auth.telemetry.traceException
import r10.one.auth.telemetry.traceRequest
import r10.one.auth.telemetry.traceResponse

internal suspend fun SessionImpl.fetchArtifactsResponse(
    span: Span,
    request: ArtifactRequest
): ArtifactResponse = span.makeCurrent().use {
    // Fails before any network work. The when branches are checked in order, so a session that is
    // both invalidated and expired reports IDIS0002. A missing key pair is blamed only when
    // neither flag applies.
    if (!valid || ephemeralKeyPair == null) {
        throw (
            when {
                invalidated ->
                    InvalidSessionError(
                        ErrorCode.IDIS0002,
                        "Session was already invalidated"
                    )
                refreshToken.expired ->
                    InvalidSessionError(
                        ErrorCode.IDIS0003,
                        "Session has expired, the session has not been refreshed for too long"
                    )
                else ->
                    InvalidSessionError(
                        ErrorCode.IDIS0004,
                        "Session keys are missing, the local session storage might be corrupt"
                    )
            }).logToSpan(span)
    }
    // Child span for the network exchange. The finally block ends it whether the call succeeds or
    // throws.
    val spanNetworkCall = telemetryTracer.createSpan(
        SpanNames.REFRESH_TOKEN,
        SdkLevel.LOW_LEVEL,
        clientId,
        idToken.subject
    )
    // Any exception from the checks, the request or parsing is recorded on the network span and
    // rethrown.
    return@use try {
        // Context.current() here holds the outer span made current above. Turning it into a
        // coroutine element keeps that span current across suspension and thread switches inside
        // withContext.
        val otelContext = Context.current().asContextElement()
        withContext(otelContext) {
            spanNetworkCall.makeCurrent().use {
                //fields we are requesting
                val artifactsRequestJson: JsonObject = request.toJson()
                //check if app is requesting a potentially sensitive field that an app shouldn't have access to
                require(!artifactsRequestJson.containsKey("token::master")) { "Apps are not allowed to request master tokens" }
                // Refresh tokens may only be requested by the internal refresh request, which is
                // compared by reference, so an equal copy is still refused. The plural key is
                // refused in every case. A failed require throws IllegalArgumentException, which
                // the catch below traces.
                require(!artifactsRequestJson.containsKey("tokens::refresh") &&
                        (request === internalRefreshTokenRequest || !artifactsRequestJson.containsKey(
                    "token::refresh"
                ))
                ) { "Apps are not allowed to request refresh tokens" }
                val httpRequestBody = buildJsonObject {
                    put("artifacts", artifactsRequestJson)
                    put("grant", buildJsonObject {
                        put("type", "token::refresh")
                        put("value", refreshToken.value)
                    })
                }.toString()
                // The signature covers this exact body string, so the same string must be sent
                // unchanged in setBody.
                val signature = EphemeralKey(ephemeralKeyPair).getSignature(
                    clientId,
                    ContentType.Application.Json.toString(),
                    httpRequestBody,
                    tokenAuthority
                )
                //perform request to token endpoint
                val response = 
                    httpClient.request {
                        url(tokenAuthority)
                        header(HttpHeaders.Authorization, signature)
                        header(HttpHeaders.UserAgent, "/$clientId")
                        accept(ContentType.Application.Json)
                        setBody(httpRequestBody)
                        this.traceRequest(
                            telemetryTracer.textMapPropagator(),
                            spanNetworkCall,
                            telemetryTracer.isAllowSensitiveData
                        )
                        method = HttpMethod.Post
                    }.traceResponse(
                        spanNetworkCall,
                        telemetryTracer.isAllowSensitiveData
                    ).throwIfError()
                //parse response
                val artifactsResponse =
                    ArtifactResponse.fromJson(response.bodyAsText(Charsets.UTF_8), request)
                //check if everything was returned
                val missingArtifacts: Set<String> =
                    artifactsRequestJson.keys.minus(artifactsResponse.artifacts.keys)
                // For example, requesting keys a and b but receiving only a gives {b}, and the
                // call fails listing b.
                if (missingArtifacts.isNotEmpty()) {
                    throw UnsupportedArtifactTypeError(
                            ErrorCode.IDUA0001,
                            "Unsupported artifact types: $missingArtifacts",
                            missingArtifacts
                        ).logToSpan(spanNetworkCall)
                }
                inspectRejectionFromResponse(
                    artifactsRequestJson,
                    artifactsResponse
                )
                return@use artifactsResponse
            }
        }
    } catch (e: Exception) {
        //trace exception
        throw e.traceException(spanNetworkCall)
    } finally {
        //end token trace span
        spanNetworkCall.end()
    }
}

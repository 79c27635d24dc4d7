/*
 * Sends a legacy username and password to a credential-encryption endpoint and decodes the JSON
 * reply. encryptCredentials moves the work onto Dispatchers.IO and calls requestEncryption.
 * requestEncryption resolves the endpoint, opens a telemetry span, signs the JSON body with an
 * ephemeral key built from the supplied key pair, posts it and decodes a
 * CredentialEncryptionResponse. HTTP error responses become a ServerError with code IDSE0003, and
 * other failures are rethrown after being traced.
 */
package r10.one.auth

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ResponseException
import io.ktor.client.request.accept
import io.ktor.client.request.headers
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import r10.one.auth.internal.Ed25519KeyPair
import r10.one.auth.internal.ServiceConfigurationDocumentModel
import r10.one.auth.network.throwIfError
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.TelemetryTracer
import r10.one.auth.telemetry.traceException
import r10.one.auth.telemetry.traceRequest
import r10.one.auth.telemetry.traceResponse

internal class LegacyCredentialEncryptionService(
    private val serviceConfiguration: ServiceConfiguration,
    internal val clientId: String,
    internal val httpClient: HttpClient,
    internal val telemetryTracer: TelemetryTracer
) {
    /**
     * Without a ServiceConfigurationDocumentModel, the path is appended to tokenAuthority, so base
     * X gives X/api/v1/encrypt_credential. With one, the result is null when either
     * catConfiguration or its endpoint is absent.
     */
    private fun getCredentialEncryptionEndPoint(): String? {
        val document = serviceConfiguration as? ServiceConfigurationDocumentModel
        if (document == null) {
            return "${serviceConfiguration.tokenAuthority}/api/v1/encrypt_credential"
        }

        return document.catConfiguration?.credentialEncryptionEndpoint
    }

    private suspend fun requestEncryption(
        legacyCredential: LegacyCredential,
        ed25519KeyPair: Ed25519KeyPair
    ): CredentialEncryptionResponse? {

        // A missing endpoint returns null before any span is created or request sent, so callers
        // get null rather than an exception.
        val encryptionEndPoint = getCredentialEncryptionEndPoint() ?: return null

        val span = telemetryTracer.createSpan(
            SpanNames.ENCRYPT_CREDENTIAL, SdkLevel.LOW_LEVEL, clientId = clientId
        )
        try {

            // Carries the current OpenTelemetry context into the coroutine, and makeCurrent inside
            // use scopes the span to this block only.
            return withContext(Context.current().asContextElement()) {
                span.makeCurrent().use {
                    val requestBody = buildJsonObject {
                        put("username", legacyCredential.userId)
                        put("password", legacyCredential.password)
                    }.toString()

                    // The same requestBody string is both signed here and sent as the body,
                    // together with the same URL and content type.
                    val signature = EphemeralKey(ed25519KeyPair).getSignature(
                        clientId = clientId,
                        contentType = ContentType.Application.Json.toString(),
                        httpRequestBody = requestBody,
                        url = encryptionEndPoint
                    )
                    // The response is traced before throwIfError runs, so error responses are
                    // still recorded on the span.
                    val httpResponse = httpClient.post(encryptionEndPoint) {
                        headers { append(HttpHeaders.Authorization, signature) }
                        headers { append(HttpHeaders.UserAgent, "/$clientId") }
                        accept(ContentType.Application.Json)
                        setBody<String>(requestBody)
                        traceRequest(
                            textMapPropagator = telemetryTracer.textMapPropagator(),
                            span = span,
                            allowSensitiveData = telemetryTracer.isAllowSensitiveData
                        )
                    }.traceResponse(span, telemetryTracer.isAllowSensitiveData).throwIfError()

                    val jsonString = httpResponse.bodyAsText()
                    // A body that fails to decode throws here and reaches the catch below, where
                    // it is traced and rethrown as is.
                    Json.decodeFromString(
                        CredentialEncryptionResponse.serializer(),
                        jsonString
                    )
                }
            }
        } catch (error: Exception) {
            // Only ResponseException is mapped to ServerError, keeping the HTTP status; for
            // example, a 500 reply yields statusCode 500 with code IDSE0003.
            if (error is ResponseException) {
                throw ServerError(code = ErrorCode.IDSE0003, statusCode = error.response.status.value, message = "Failed to process legacy credential request").traceException(span)
            }
            throw error.traceException(span)
        } finally {
            // Ends the span after success and after every thrown error; the early null return
            // above never creates one.
            span.end()
        }
    }

    suspend fun encryptCredentials(
        legacyCredential: LegacyCredential,
        ed25519KeyPair: Ed25519KeyPair
    ): CredentialEncryptionResponse? {
        // Returns null when no endpoint is configured; otherwise it returns the decoded response
        // or throws.
        return withContext(Dispatchers.IO) {
            requestEncryption(legacyCredential, ed25519KeyPair)
        }
    }
}

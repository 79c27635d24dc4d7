/*
 * Fetches and parses the service discovery document, which holds the batch and credential
 * encryption endpoints, and keeps the raw body in serviceCache keyed by base URL. discover runs
 * the GET on the IO dispatcher inside its own root telemetry span. getCachedConfig later reparses
 * the cached text without a network call.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import r10.one.auth.internal.parse
import r10.one.auth.network.throwIfError
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.TelemetryTracer
import r10.one.auth.telemetry.traceException
import r10.one.auth.telemetry.traceRequest
import r10.one.auth.telemetry.traceResponse

@Serializable
internal data class CatConfiguration internal constructor(
  @SerialName("batch_endpoint") val batchEndpoint: String?,
  @SerialName("credential_encryption_endpoint") val credentialEncryptionEndpoint: String?,
) {

  internal companion object {

    private const val ServiceDiscoveryURL = "https://discovery.example"

    public suspend fun discover(baseUrl: String = ServiceDiscoveryURL, telemetryTracer: TelemetryTracer): CatConfiguration {
      return discover(baseUrl, DefaultClientBuilder.defaultHttpClient, telemetryTracer)
    }

    internal suspend fun discover(baseUrl: String, httpClient: HttpClient, telemetryTracer: TelemetryTracer): CatConfiguration = withContext(Dispatchers.IO) {
      // noParent = true starts a fresh trace instead of joining a caller's span, and finally ends
      // the span on success and on failure.
      val span = telemetryTracer.createSpan(SpanNames.DISCOVERY_CONFIGURATION, SdkLevel.LOW_LEVEL, noParent = true)
      try {
        // Carries the current OpenTelemetry context as a coroutine element, so it stays attached
        // if the block resumes on another thread.
        val config = withContext(Context.current().asContextElement()) {
          // keep the span current while the request runs
          span.makeCurrent().use {
            // The path is appended as is, so a baseUrl that ends in a slash gives a double slash
            // before api.
            val url = "$baseUrl/api/v1/discovery/configuration"
            val response = httpClient.get(url) {
              traceRequest(telemetryTracer.textMapPropagator(), span, telemetryTracer.isAllowSensitiveData)
            }.traceResponse(span, telemetryTracer.isAllowSensitiveData).throwIfError()
            val body = response.bodyAsText(Charsets.UTF_8)
            val serviceConfig = CatConfiguration.serializer().parse(body)
            // The body is cached only after it parses, so this call never caches a body that fails
            // to parse.
            serviceCache.set(baseUrl, body)
            serviceConfig
          }
        }
        return@withContext config
      } catch (e: Exception) {
        // An HTTP or parse failure is rethrown as fromDiscoveryError for this baseUrl, passed
        // through traceException with the span.
        throw e.fromDiscoveryError(baseUrl).traceException(span)
      } finally {
        span.end()
      }
    }

    public fun getCachedConfig(baseUrl: String): CatConfiguration? {
      return runCatching {
        val cachedConfig = serviceCache.get(baseUrl)
        // A missing entry gives null, and runCatching also turns a parse or cache failure into
        // null.
        if (cachedConfig != null) CatConfiguration.serializer().parse(cachedConfig) else null
      }.getOrNull()
    }
  }
}

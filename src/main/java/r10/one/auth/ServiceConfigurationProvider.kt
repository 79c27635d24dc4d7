/*
 * Supplies a ServiceConfiguration through one of three sealed variants. OpenID downloads the
 * discovery document from baseUrl plus /.well-known/openid-configuration with Ktor, parses it, and
 * stores the raw text in serviceCache keyed by baseUrl. WrappedFromUrl defers to
 * ServiceConfiguration.from, and Wrapped returns the instance it was built with. OpenID's
 * getCachedConfig reads the cached text for its baseUrl back and parses it again.
 */
package r10.one.auth

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import r10.one.auth.internal.ServiceConfigurationDocumentModel
import r10.one.auth.internal.parse
import r10.one.auth.network.throwIfError
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.TelemetryTracer
import r10.one.auth.telemetry.traceException
import r10.one.auth.telemetry.traceRequest
import r10.one.auth.telemetry.traceResponse

sealed class ServiceConfigurationProvider {
    abstract suspend fun get(): ServiceConfiguration

    data class OpenID(
            val baseUrl: String,
            val httpClient: HttpClient,
            val telemetryTracer: TelemetryTracer):
            ServiceConfigurationProvider() {

        /**
         * The work runs on the IO dispatcher. The finally block ends the span on success and on
         * failure. Any exception is converted by fromDiscoveryError for this baseUrl and recorded
         * on the span before it is thrown.
         */
        override suspend fun get(): ServiceConfiguration = withContext(Dispatchers.IO){
            val span = telemetryTracer.createSpan(SpanNames.OPENID_CONFIGURATION, SdkLevel.LOW_LEVEL)
            try {
                val endpoint = "$baseUrl/.well-known/openid-configuration"
                // Carries the current OpenTelemetry context into the inner coroutine and makes the
                // span current, so the request runs under it; traceRequest receives the propagator
                // and span.
                val response = withContext(Context.current().asContextElement()) {

                    span.makeCurrent().use {
                        val response = httpClient.get(endpoint) {
                            traceRequest(
                                telemetryTracer.textMapPropagator(),
                                span,
                                telemetryTracer.isAllowSensitiveData
                            )
                        }.traceResponse(span, telemetryTracer.isAllowSensitiveData).throwIfError()

                        val responseText = response.bodyAsText(Charsets.UTF_8)

                        val configDocumentModel = getDocumentModel(responseText)

                        // The text is cached only after parsing has succeeded, so a document that
                        // fails to parse is never stored.
                        serviceCache.set(baseUrl, responseText)

                        return@withContext configDocumentModel
                    }
                }
                return@withContext response
            } catch (exception: Exception) {
                throw exception.fromDiscoveryError(baseUrl).traceException(span)
            }
            finally {
                span.end()
            }
        }

        private fun getDocumentModel(it: String): ServiceConfigurationDocumentModel {
            return ServiceConfigurationDocumentModel.serializer().parse(it)
        }

        fun getCachedConfig(): ServiceConfiguration? {
            return try {
                val cachedConfig = serviceCache.get(baseUrl)
                cachedConfig?.let {
                    getDocumentModel(it)
                }
            } catch (exception: Throwable) {
                null
            }
        }
    }

    data class WrappedFromUrl(
        val baseUrl: String,
        val telemetryTracer: TelemetryTracer
    ):
        ServiceConfigurationProvider() {
        override suspend fun get(): ServiceConfiguration {
            // Defers to ServiceConfiguration.from on every call; this wrapper keeps no result of
            // its own.
            return ServiceConfiguration.from(baseUrl, telemetryTracer)
        }
    }

    data class Wrapped(val configuration: ServiceConfiguration):
            ServiceConfigurationProvider() {
        override suspend fun get(): ServiceConfiguration {
            return configuration
        }

    }
}

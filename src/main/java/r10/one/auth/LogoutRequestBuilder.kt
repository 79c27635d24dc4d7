/*
 * Configures the revoke-token HTTP request. It sets a User-Agent built from the client ID and
 * passes the builder to traceRequest with the session tracer's propagator and sensitive-data flag,
 * tied to the given span.
 */
package r10.one.auth

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.opentelemetry.api.trace.Span
import r10.one.auth.telemetry.traceRequest

internal class LogoutRequestBuilder(
    val impl: SessionImpl,
    val spanNetworkRevokeToken: Span
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(requestBuilder: HttpRequestBuilder) {
        with(requestBuilder) {
            header(HttpHeaders.UserAgent, "/${impl.clientId}")
            requestBuilder.traceRequest(
                impl.telemetryTracer.textMapPropagator(),
                spanNetworkRevokeToken,
                impl.telemetryTracer.isAllowSensitiveData
            )
        }
    }

}

package r10.one.auth

import io.ktor.client.request.forms.submitForm
import io.ktor.client.statement.HttpResponse
import io.ktor.http.Parameters
import io.opentelemetry.api.trace.Span
import r10.one.auth.network.throwIfError
import r10.one.auth.telemetry.traceResponse

// Posts the revocation form to the revocation endpoint and traces the response on the given span.
internal suspend fun SessionImpl.revokeTokenCall(spanNetworkRevokeToken: Span): HttpResponse {
    // throwIfError runs after traceResponse, so an error response is still recorded on the span
    // before the exception is thrown.
    return httpClient.submitForm(
        url = serviceConfiguration.revocationEndpoint,
        formParameters = Parameters.build(LogoutParametersBuilder(this)),
        // The sensitive-data flag decides how much of the request goes onto the span.
        block = LogoutRequestBuilder(this, spanNetworkRevokeToken),
    ).traceResponse(
        spanNetworkRevokeToken,
        telemetryTracer.isAllowSensitiveData
    ).throwIfError()
}

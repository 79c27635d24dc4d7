package r10.one.auth

import io.ktor.client.statement.HttpResponse
import io.opentelemetry.api.trace.Span
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Runs the revocation request asynchronously while [spanNetworkRevokeToken] is the current span
 * and waits for its response.
 */
internal suspend fun CoroutineScope.revokeTokenAwait(session: SessionImpl, spanNetworkRevokeToken: Span): HttpResponse =
    spanNetworkRevokeToken.makeCurrent().use {
        // The async child inherits the scope's context, which is the context element captured
        // around this call.
        async {
            session.revokeTokenCall(spanNetworkRevokeToken)
        }.await()
    }

/*
 * Logs a session out under a telemetry span: it rejects a session that is already invalidated,
 * then runs the token revocation request under a child network span. It invalidates the session
 * only after that request returns without throwing.
 */
package r10.one.auth

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode
import io.opentelemetry.context.Context
import io.opentelemetry.extension.kotlin.asContextElement
import kotlinx.coroutines.withContext
import r10.one.auth.telemetry.SdkLevel
import r10.one.auth.telemetry.SpanNames
import r10.one.auth.telemetry.logToSpan
import r10.one.auth.telemetry.traceException

/**
 * Revokes the token within [span] and invalidates the session afterwards.
 */
internal suspend fun SessionImpl.logoutWithSpan(span: Span): Span =
    span.makeCurrent()
        .use {
            if (invalidated) {
                throw InvalidSessionError(
                    ErrorCode.IDIS0007,
                    "Cannot log out: session is already invalidated"
                ).logToSpan(span)
            }
            val spanNetworkRevokeToken = telemetryTracer
                .createSpan(
                    SpanNames.NETWORK_REVOKE_TOKEN,
                    SdkLevel.LOW_LEVEL,
                    clientId,
                    idToken.subject,
                )
            try {
                // Passes the context that holds the logout span into the coroutine, because the
                // thread-local current span does not follow a suspended coroutine.
                withContext(Context.current().asContextElement()) {
                    revokeTokenAwait(this@logoutWithSpan, spanNetworkRevokeToken)
                }
            } catch (e: Exception) {
                // Any failure is traced on the network span and rethrown, so invalidate() is
                // skipped and the session stays usable.
                throw e.traceException(spanNetworkRevokeToken)
            } finally {
                spanNetworkRevokeToken.end()
            }

            invalidate()
            span.setStatus(
                StatusCode.OK
            )
        }

/*
 * Tries to refresh the given session, ending the span as ok and returning that same session on
 * success, or reporting through the span that login is required.
 */
package r10.one.auth.session

import io.opentelemetry.api.trace.Span
import r10.one.auth.ErrorCode
import r10.one.auth.InvalidSessionError
import r10.one.auth.MediationRequiredError
import r10.one.auth.Session
import r10.one.auth.internal.refreshIntelligently
import r10.one.auth.telemetry.endWithOk
import r10.one.auth.telemetry.logToSpan

suspend fun refreshOrRequireLogin(
    lastSession: Session,
    span: Span,
): Session {
    // Only InvalidSessionError is caught; other failures propagate and leave the span open here.
    return try {
        // Any return value is ignored; the caller gets back lastSession itself.
        lastSession.refreshIntelligently()

        // End in case of ok
        span.endWithOk()

        // Return the last session
        lastSession
    } catch (iSE: InvalidSessionError) {
        // Inform about the error
        throw MediationRequiredError(
            ErrorCode.IDMR0008,
            "Session could not be refreshed automatically, login required"
        ).logToSpan(span)
    }
}

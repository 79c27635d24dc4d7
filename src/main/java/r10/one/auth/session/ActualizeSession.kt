/*
 * Exchanges a pending session for a live one inside the span's context and stores the result as
 * the current session. A mediation failure hands off to an interactive flow, and only when the
 * wrapper allows a retry. A user-presence failure prompts once and retries the exchange.
 */
package r10.one.auth.session

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode
import r10.one.auth.MediationRequiredError
import r10.one.auth.PendingSession
import r10.one.auth.Session
import r10.one.auth.UserPresenceRequiredError
import r10.one.auth.telemetry.logToSpan

internal suspend fun SessionContainer.actualizeSession(
    span: Span,
    pendingSession: PendingSession,
    wrapper: SessionContainer.MediationWrapper,
): Session {
    span.makeCurrent().use {
        // User presence is requested at most once before giving up
        var userPresenceTried = false
        while (true) {
            try {
                return client.session(pendingSession).also { session ->
                    currentSession = session
                    span.setStatus(StatusCode.OK)
                }
            } catch (error: MediationRequiredError) {
                // Without retry permission, the mediation error ends the flow. Otherwise the
                // interactive flow is started from doNotRetryMediationAgain's result, and its
                // outcome is returned directly without looping.
                if (!wrapper.retryMediation)
                    throw error.logToSpan(span)
                return wrapper
                    .doNotRetryMediationAgain()
                    .obtainInteractiveSession()
            } catch (error: UserPresenceRequiredError) {
                // The exchange therefore runs at most twice on this path: the second presence
                // failure, or a missing presence method, throws.
                if (userPresenceMethod == null || userPresenceTried) {
                    span.addEvent("flowUserPresenceAlreadyTried")
                    throw error.logToSpan(span)
                }
                span.addEvent("flowUserPresenceRequired")
                wrapper.requestUserPresence()
                userPresenceTried = true
            }
        }
    }
}

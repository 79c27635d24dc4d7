/*
 * Flags the session invalidated and clears every stored session through the session and key
 * stores. It then marks the given span OK and returns it.
 */
package r10.one.auth

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode

internal suspend fun SessionImpl.invalidateSpan(span: Span): Span {
    return span.makeCurrent().use {
        //mark instance as invalid
        invalidated = true
        //invalidate in storages
        sessionStore.invalidateAllSessions(
            keyStore,
            context
        )
        span.setStatus(StatusCode.OK)
    }
}

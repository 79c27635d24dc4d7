/*
 * Callback that passes any throwable it receives to traceException with the captured span.
 */
package r10.one.auth

import io.opentelemetry.api.trace.Span
import r10.one.auth.telemetry.traceException

class TraceFailure(private val span: Span) : (Throwable) -> Unit {
    override operator fun invoke(t: Throwable) {
        t.traceException(span)
    }
}

package r10.one.auth

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode
import r10.one.auth.telemetry.traceException

/** Ends [span] with status OK once a background operation succeeded. */
internal class SpanSuccessLogger(private val span: Span) : (Unit) -> Unit {
    override fun invoke(result: Unit) {
        span.setStatus(StatusCode.OK)
        span.end()
    }
}

/** Records the failure of a background operation on [span] and ends it. */
internal class SpanFailureLogger(private val span: Span) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.traceException(span)
    }
}

package r10.one.auth.telemetry

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode

/** Marks the span as failed; [logToSpan] then sets the status description. */
internal fun Span.markAsError() {
    setStatus(StatusCode.ERROR)
}

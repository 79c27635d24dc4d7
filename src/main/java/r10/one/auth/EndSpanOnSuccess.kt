/*
 * Callback for a Unit result that calls endWithOk on the captured span.
 */
package r10.one.auth

import io.opentelemetry.api.trace.Span
import r10.one.auth.telemetry.endWithOk

class EndSpanOnSuccess(private val span: Span) : (Unit) -> Unit {
    override operator fun invoke(result: Unit) {
        span.endWithOk()
    }
}

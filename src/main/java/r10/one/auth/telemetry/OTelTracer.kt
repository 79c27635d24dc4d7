/*
 * Holds one global span listener, called once per export batch by JsonTraceSpanExporter; register
 * replaces any earlier listener.
 */
package r10.one.auth.telemetry

import io.opentelemetry.sdk.trace.data.SpanData

@InternalApi
object OTelTracer {
    var traceListener: ((Collection<SpanData>) -> Unit)? = null

    fun register(listener: (Collection<SpanData>) ->  Unit) {
        traceListener = listener
    }
}

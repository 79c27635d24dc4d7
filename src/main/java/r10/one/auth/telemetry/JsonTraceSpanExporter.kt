/*
 * Span exporter that first passes each whole batch to the listener registered on OTelTracer, then
 * hands each span's toString form to the caller-supplied handler. After shutdown, every export
 * fails. A repeated shutdown only logs and reports success. Flushing covers the handlers attached
 * to this class's java.util.logging logger, not the supplied handler.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.telemetry

import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.trace.data.SpanData
import io.opentelemetry.sdk.trace.export.SpanExporter
import java.util.concurrent.atomic.AtomicBoolean
import java.util.logging.Level
import java.util.logging.Logger

class JsonTraceSpanExporter(
    val handler: (String) -> Unit,
    val includeSensetiveData: Boolean = false,
) : SpanExporter {
    private val logger: Logger = Logger.getLogger(JsonTraceSpanExporter::class.java.name)
    /**
     * Set once by shutdown and checked at the start of each export.
     */
    private val isShutdown = AtomicBoolean()

    override fun flush(): CompletableResultCode {
        val resultCode = CompletableResultCode()
        val handlers = logger.handlers
        for (handler in handlers) {
            try {
                handler.flush()
            } catch (e: Throwable) {
                resultCode.fail()
            }
        }
        return resultCode.succeed()
    }

    override fun export(spans: Collection<SpanData>): CompletableResultCode {
        if (isShutdown.get()) {
            return CompletableResultCode.ofFailure()
        }

        // The listener is read again on every export, so registering one later still applies to
        // the batches that follow.
        OTelTracer.traceListener?.invoke(spans)
        for (span in spans) {
            val stringForm = span.toString()
            handler.invoke(stringForm)
        }
        return CompletableResultCode.ofSuccess()
    }

    override fun shutdown(): CompletableResultCode {
        if (!isShutdown.compareAndSet(false, true)) {
            logger.log(Level.INFO, "Calling shutdown() multiple times.")
            return CompletableResultCode.ofSuccess()
        }
        return flush()
    }
}

/*
 * Builds the OpenTelemetry tracers that the auth code uses. none gives a no-op backend, and
 * simpleJsonTracer, which internalTracing also uses, gives a batch-exported pipeline feeding a
 * JsonTraceSpanExporter. Each factory wraps a TelemetryTracerContainer in a TelemetryTracer.
 * createSpan opens spans under the fixed "id-sdk" scope and stamps SDK level, optional ids and
 * device details on them. textMapPropagator exposes the same instance's propagators so callers can
 * carry span context across boundaries.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.telemetry

import android.util.Log
import io.opentelemetry.api.OpenTelemetry
import io.opentelemetry.api.common.Attributes
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.Tracer
import io.opentelemetry.api.trace.propagation.W3CTraceContextPropagator
import io.opentelemetry.context.Context
import io.opentelemetry.context.propagation.ContextPropagators
import io.opentelemetry.context.propagation.TextMapPropagator
import io.opentelemetry.sdk.OpenTelemetrySdk
import io.opentelemetry.sdk.trace.SdkTracerProvider
import io.opentelemetry.sdk.trace.export.BatchSpanProcessor
import io.opentelemetry.sdk.trace.export.SpanExporter
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * The private constructor means instances come only from the companion factories below.
 */
@JvmInline
value class TelemetryTracer private constructor(private val telemetryTracerContainer: TelemetryTracerContainer) {
    val isAllowSensitiveData get() = telemetryTracerContainer.allowSensitiveData

    /**
     * For SDK-backed tracers this is the W3C trace-context propagator set up in
     * createDefaultOpenTelemetrySdk; for none it is the no-op propagator.
     */
    fun textMapPropagator(): TextMapPropagator = telemetryTracerContainer.openTelemetry.propagators.textMapPropagator

    private fun tracer(): Lazy<Tracer> = lazy {
        telemetryTracerContainer.openTelemetry.getTracer(INSTRUMENTATION_SCOPE_NAME, INSTRUMENTATION_SCOPE_VERSION)
    }

    fun createSpan(
        spanNames: SpanNames,
        apiLevel: SdkLevel,
        clientId: String? = null,
        easyId: String? = null,
        noParent: Boolean = false,
        parentContext: Context? = null,
    ): Span {
        val spanBuilder = tracer().value.spanBuilder(spanNames.toString())
        if (parentContext != null) {
            spanBuilder.setParent(parentContext)
        }

        // This runs after setParent, so with noParent true any parentContext is overridden and the
        // span starts a new trace; with neither, the builder takes the current context as parent.
        if (noParent) {
            spanBuilder.setNoParent()
        }

        val span = spanBuilder.startSpan()
        // Attributes go on after the span has started, in one setAllAttributes call; a null
        // clientId or easyId is left out, while the level and device info are always set.
        val attributesBuilder = Attributes.builder()
        attributesBuilder.put(SpanAttributes.ID_SDK_LEVEL, apiLevel.toString())
        // optional attributes
        if (clientId != null) {
            attributesBuilder.put(SpanAttributes.CLIENT_ID, clientId)
        }
        if (easyId != null) {
            attributesBuilder.put(SpanAttributes.EASY_ID, easyId)
        }
        attributesBuilder.put(SpanAttributes.DEVICE_INFO, deviceInfo())
        val attributes = attributesBuilder.build()
        span.setAllAttributes(attributes)

        return span
    }

    companion object {
        private const val INSTRUMENTATION_SCOPE_NAME = "id-sdk"
        private const val INSTRUMENTATION_SCOPE_VERSION = "4.2.1"

        const val OS = "ANDROID"

        private fun createDefaultOpenTelemetrySdk(spanExporter: SpanExporter): OpenTelemetry {
            val defaultOpenTelemetrySdk by lazy {
                // tracer provider whose only span processor wraps the given exporter
                val tracerProviderBuilder = SdkTracerProvider.builder()
                // 5000 ms becomes 5_000_000_000 ns between batch exports, and 30000 ms gives each
                // export a 30 s limit before it is cancelled.
                val delayNanos = TimeUnit.MILLISECONDS.toNanos(5000L)
                val timeoutNanos = TimeUnit.MILLISECONDS.toNanos(30000L)
                Objects.requireNonNull(spanExporter, "spanExporter")
                tracerProviderBuilder.addSpanProcessor(
                    BatchSpanProcessor.builder(spanExporter)
                        .setScheduleDelay(delayNanos, TimeUnit.NANOSECONDS)
                        .setExporterTimeout(timeoutNanos, TimeUnit.NANOSECONDS)
                        .build()
                )
                val sdk = tracerProviderBuilder.build()

                val textPropagator = W3CTraceContextPropagator.getInstance()
                Objects.requireNonNull(textPropagator, "textPropagator")
                val propagators = ContextPropagators.create(textPropagator)

                // Each call builds a separate SDK with its own shutdown hook, and closing the
                // provider lets spans still queued in the batch processor be flushed on exit.
                val openTelemetrySdk = OpenTelemetrySdk.builder()
                    .setTracerProvider(sdk)
                    .setPropagators(propagators)
                    .build()

                // close the tracer provider when the process shuts down
                Runtime.getRuntime().addShutdownHook(
                    Thread { openTelemetrySdk.sdkTracerProvider.close() }
                )
                openTelemetrySdk
            }
            return defaultOpenTelemetrySdk
        }

        /**
         * Developer backend access without the ability to export to external sinks (for debugging use within ID SDK).
         * Produces Logcat log output. Not for typical client usage!
         */
        @InternalApi
        fun internalTracing(): TelemetryTracer {
            // The handler ignores the JSON string it receives and writes a fixed verbose Logcat
            // line per export; the exporter is told to include sensitive attributes.
            return simpleJsonTracer(true) { Log.v("IDSDK-Telemetry", "Logged using internal ID SDK logging") }
        }

        /**
         * Disables all telemetry
         */
        @InternalApi
        fun none(): TelemetryTracer {
            return TelemetryTracer(
                TelemetryTracerContainer(
                    OpenTelemetry.noop(),
                    allowSensitiveData = false,
                )
            )
        }

        /**
         * Simple tracer which logs to the chosen consumer in JSON format. Sensitive attributes are disabled by default.
         */
        @InternalApi
        fun simpleJsonTracer(includeSensitiveData: Boolean = false, handler: (String) -> Unit): TelemetryTracer {
            // includeSensitiveData reaches only the exporter; the container's allowSensitiveData,
            // read through isAllowSensitiveData, is set false here, as in none.
            val telemetryTracer = TelemetryTracerContainer(
                createDefaultOpenTelemetrySdk(JsonTraceSpanExporter(handler, includeSensitiveData)),
                allowSensitiveData = false,
            )
            Log.w("IDSDK", "Sensitive data will not be traced")
            return TelemetryTracer(telemetryTracer)
        }
    }
}

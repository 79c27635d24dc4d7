package r10.one.auth.telemetry

import android.util.Log
import java.util.IdentityHashMap
import java.util.Objects
import java.util.concurrent.TimeUnit

@JvmInline
value class TelemetryTracer private constructor(private val telemetryTracerContainer: TelemetryTracerContainer) {
    val isAllowSensitiveData get() = telemetryTracerContainer.allowSensitiveData

    fun textMapPropagator(): ae.e_2 = (telemetryTracerContainer.openTelemetry.c() as ae.b_2).a

    /**
     * A fresh Lazy is built on each call, so the tracer is looked up again for every span rather
     * than cached.
     */
    private fun tracer(): Lazy<Vd.p_2> = lazy {
        telemetryTracerContainer.openTelemetry.h().c()
    }

    fun createSpan(
        spanNames: SpanNames,
        apiLevel: SdkLevel,
        clientId: String? = null,
        easyId: String? = null,
        noParent: Boolean = false,
        parentContext: Yd.b_2? = null,
    ): Vd.i_2 {
        val spanBuilder = tracer().value.a(spanNames.toString()).d()
        if (parentContext != null) {
            spanBuilder.c(parentContext)
        }

        // When noParent is set it is applied after parentContext, so it takes precedence over a
        // supplied parent.
        if (noParent) {
            spanBuilder.b()
        }

        val span = spanBuilder.a()
        val attributesBuilder = Sd.d_2()
        attributesBuilder.a(SpanAttributes.ID_SDK_LEVEL, apiLevel.toString())
        // optional attributes
        if (clientId != null) {
            attributesBuilder.a(SpanAttributes.CLIENT_ID, clientId)
        }
        if (easyId != null) {
            attributesBuilder.a(SpanAttributes.EASY_ID, easyId)
        }
        // Device info is attached to every span regardless of the sensitive-data setting.
        attributesBuilder.a(SpanAttributes.DEVICE_INFO, deviceInfo())
        val attributes = attributesBuilder.build()
        span.o(attributes)

        return span
    }

    companion object {
        private const val INSTRUMENTATION_SCOPE_NAME = "id-sdk"
        private const val INSTRUMENTATION_SCOPE_VERSION = "4.2.1"

        const val OS = "ANDROID"

        private fun createDefaultOpenTelemetrySdk(spanExporter: se.e_2): Rd.b_2 {
            val defaultOpenTelemetrySdk by lazy {
                // tracer provider whose only span processor wraps the given exporter
                val tracerProviderBuilder = qe.p_2()
                // The processor is given a 5000 ms delay and a 30000 ms timeout, passed as
                // nanoseconds (5000 ms = 5,000,000,000 ns).
                val delayNanos = TimeUnit.MILLISECONDS.toNanos(5000L)
                val timeoutNanos = TimeUnit.MILLISECONDS.toNanos(30000L)
                Objects.requireNonNull(spanExporter, "spanExporter")
                tracerProviderBuilder.a.add(se.d_2(spanExporter, delayNanos, timeoutNanos))
                val sdk = qe.n_2(
                    tracerProviderBuilder.b,
                    tracerProviderBuilder.c,
                    tracerProviderBuilder.d,
                    tracerProviderBuilder.e,
                    tracerProviderBuilder.f,
                    tracerProviderBuilder.a,
                )

                val textPropagator = Wd.a_2.g
                Objects.requireNonNull(textPropagator, "textPropagator")
                val propagators = ae.b_2(textPropagator)

                val meterProvider = ie.j(ArrayList(), IdentityHashMap(), ArrayList(), pe.c_2.a, le.a_2.a)
                val loggerProvider = he.g_2(pe.c_2.a, he.h_2(), ArrayList())

                val openTelemetrySdk = ee.a_2(sdk, meterProvider, loggerProvider, propagators)

                // close the tracer provider when the process shuts down
                Runtime.getRuntime().addShutdownHook(
                    Thread { openTelemetrySdk.b.a.close() }
                )
                openTelemetrySdk
            }
            // Each call builds a new SDK with its own exporter processor and registers its own
            // shutdown hook, so repeated calls do not share state.
            return defaultOpenTelemetrySdk
        }

        /**
         * Developer backend access without the ability to export to external sinks (for debugging use within ID SDK).
         * Produces Logcat log output. Not for typical client usage!
         */
        @InternalApi
        fun internalTracing(): TelemetryTracer {
            // The handler ignores the JSON it receives and logs a fixed message.
            return simpleJsonTracer(true) { Log.v("IDSDK-Telemetry", "Logged using internal ID SDK logging") }
        }

        /**
         * Disables all telemetry
         */
        @InternalApi
        fun none(): TelemetryTracer {
            return TelemetryTracer(
                TelemetryTracerContainer(
                    Rd.a_2.a,
                    allowSensitiveData = false,
                )
            )
        }

        /**
         * Simple tracer which logs to the chosen consumer in JSON format. Sensitive attributes are disabled by default.
         */
        @InternalApi
        fun simpleJsonTracer(includeSensitiveData: Boolean = false, handler: (String) -> Unit): TelemetryTracer {
            // allowSensitiveData is always false here, whatever includeSensitiveData says; the
            // flag only reaches the exporter.
            val telemetryTracer = TelemetryTracerContainer(
                createDefaultOpenTelemetrySdk(JsonTraceSpanExporter(handler, includeSensitiveData)),
                allowSensitiveData = false,
            )
            // This warning is logged on every call, including from internalTracing, which passes
            // true.
            Log.w("IDSDK", "Sensitive data will not be traced")
            return TelemetryTracer(telemetryTracer)
        }
    }
}

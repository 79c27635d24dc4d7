/*
 * Pairs an OpenTelemetry instance with a sensitive-data flag, false by default, for
 * TelemetryTracer to wrap.
 */
package r10.one.auth.telemetry

import io.opentelemetry.api.OpenTelemetry

data class TelemetryTracerContainer(
    @property:InternalApi
    val openTelemetry: OpenTelemetry,
    val allowSensitiveData: Boolean = false,
)

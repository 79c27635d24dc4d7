package r10.one.auth.telemetry

import Rd.b_2

/**
 * A data class, so two containers with the same SDK and flag compare equal.
 */
data class TelemetryTracerContainer(
    @property:InternalApi
    val openTelemetry: b_2,
    val allowSensitiveData: Boolean = false,
)

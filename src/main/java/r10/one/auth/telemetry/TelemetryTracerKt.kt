/*
 * Span helpers: a device description that createSpan attaches to every span, and a way to finish a
 * span as successful.
 */
@file:JvmName("TelemetryTracerKt")

package r10.one.auth.telemetry

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.StatusCode
import android.os.Build

internal fun deviceInfo() =
    buildString {
        append("DeviceInfo=(os=")
        append(TelemetryTracer.OS)
        append(",")
        append("version=${Build.VERSION.SDK_INT},")
        append("model=${Build.MODEL},")
        append("brand=${Build.BRAND},")
        append("manufacturer=${Build.MANUFACTURER})")
    }

/**
 * The status is set before end because an ended span ignores further changes.
 */
fun Span.endWithOk() {
    this.setStatus(StatusCode.OK)
    this.end()
}

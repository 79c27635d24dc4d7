@file:JvmName("TelemetryTracerKt")

package r10.one.auth.telemetry

import Vd.i_2
import Vd.n_2
import android.os.Build

/**
 * Example output: DeviceInfo=(os=ANDROID,version=34,model=X,brand=Y,manufacturer=Z).
 */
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
 * Sets status OK before ending, since status set after end may be ignored.
 */
fun i_2.endWithOk() {
    this.p(n_2.OK)
    this.end()
}

/*
 * Configuration contract; TelemetryBuilder's init copies its handler and sensitivity flag from a
 * given instance.
 */
package r10.one.auth.telemetry

interface Telemetry {
    val handler: (String) -> Unit
    val includeSensitiveData: Boolean
}

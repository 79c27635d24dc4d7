@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.telemetry

/**
 * This class defines configuration for telemetry.
 */
class TelemetryBuilder(
    blueprint: Telemetry? = null
) {
    /**
     * Defines whether telemetry solution should consume telemetry data
     * that includes sensetive data
     */
    var includeSensitiveData: Boolean = false

    /**
     * JSON handler that should receive generated telemetry data
     */
    var handler: ((String) -> Unit)? = null

    init {
        if (blueprint != null) {
            this.includeSensitiveData = blueprint.includeSensitiveData
            this.handler = blueprint.handler
        }
    }

    @Suppress("ReturnCount")
    internal fun build(): TelemetryTracer {
        // Without a handler the sensitive-data flag is ignored and internal tracing is used.
        val h = handler ?: return TelemetryTracer.internalTracing()
        val includeNetworkLogs = includeSensitiveData

        return TelemetryTracer.simpleJsonTracer(includeNetworkLogs, h)
    }
}

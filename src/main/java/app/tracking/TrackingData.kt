package app.tracking

/**
 * Data for analytics tracking.
 *
 * @param data The data to be tracked.
 * @param isSent Whether the data is sent to tracking server.
 */
data class TrackingData(
    val data: ParamsSource,
    var isSent: Boolean = false
)

package app.analytics3

/**
 * Base class for trackers that receive events with their metadata.
 */
abstract class BaseTracker : MetaDataListener {
    /**
     * Must be assigned before first use, or reading it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var settings: AnalyticsTracker
}

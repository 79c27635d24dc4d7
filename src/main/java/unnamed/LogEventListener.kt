package unnamed

import r10.one.auth.logging.LoggingEvent

/**
 * Callback that receives each LoggingEvent as it is emitted.
 */
interface LogEventListener {
    /**
     * Custom logEventListener
     *
     * @param loggingEvent event
     */
    fun logReceived(loggingEvent: LoggingEvent)
}

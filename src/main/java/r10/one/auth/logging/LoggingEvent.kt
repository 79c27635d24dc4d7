package r10.one.auth.logging

/**
 * One log event of the SDK, passed to every registered [unnamed.LogEventListener].
 */
data class LoggingEvent(
    val tag: String,
    val message: String,
)

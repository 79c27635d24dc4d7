package r10.one.auth.providers

/**
 * feedback method to use for information purposes
 */
interface DebugFeedbackMethod {
    /**
     * log a received message
     */
    fun logReceived(message: String)
}

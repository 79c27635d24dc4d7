package r10.one.auth

/**
 * Writes the SDK's log lines to logcat, the stack trace (possibly empty) after the message.
 */
internal object LogWriter {
    fun write(priority: Int, message: String, stackTrace: String, tag: String) {
        android.util.Log.println(priority, tag, message + stackTrace)
    }
}

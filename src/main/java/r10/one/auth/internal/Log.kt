/*
 * Sends tagged debug, info, warn and error messages to LogWriter when android.util.Log.isLoggable
 * allows the tag and priority. Messages come from lambdas, so their text is built only when it
 * will be written. A cause adds its stack trace to the entry.
 */
package r10.one.auth.internal

import r10.one.auth.LogWriter
import r10.one.auth.annotations.InternalIdSdkApi
import java.io.PrintWriter
import java.io.StringWriter
import java.net.UnknownHostException

@InternalIdSdkApi
internal object Log {
    /**
     * Walks the cause chain and returns null if any link is an UnknownHostException, so such
     * errors are logged without a trace. Otherwise it returns the printed trace with a leading
     * newline.
     */
    fun Throwable.stackTraceAsString(): String? {
        var current: Throwable? = this
        while (current != null) {
            if (current is UnknownHostException) {
                return null
            }
            val cause = current.cause
            if (cause == current) {
                break // a throwable that is its own cause would loop forever
            }
            current = cause
        }
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        pw.println()
        printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    fun d(tag: String, cause: Throwable? = null, message: () -> String) {
        println(android.util.Log.DEBUG, tag, cause, message)
    }

    // Verbose messages are never written.
    fun v(tag: String, cause: Throwable? = null, message: () -> String) {
    }

    fun i(tag: String, cause: Throwable? = null, message: () -> String) {
        println(android.util.Log.INFO, tag, cause, message)
    }

    fun w(tag: String, cause: Throwable? = null, message: () -> String) {
        println(android.util.Log.WARN, tag, cause, message)
    }

    fun e(tag: String, cause: Throwable? = null, message: () -> String) {
        println(android.util.Log.ERROR, tag, cause, message)
    }

    fun println(priority: Int, tag: String, cause: Throwable?, message: () -> String) {
        if (!android.util.Log.isLoggable(tag, priority)) return

        val msg = message()
        // A missing cause and a suppressed trace both become an empty string.
        val stackTraceString = if (cause == null) "" else cause.stackTraceAsString() ?: ""
        LogWriter.write(priority, msg, stackTraceString, tag)
    }
}

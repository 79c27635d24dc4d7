/*
 * Wraps android.util.Log for a single tag with printf-style formatting. Every public method
 * funnels into the synchronized log. That method drops VERBOSE and DEBUG messages unless enabled
 * is true, prefixes them with the caller's class, method and line, appends any throwable's stack
 * trace, and splits long output into lines.
 */
package app.netutil

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

open class BaseLogger(private val tag: String) {
    var enabled = false

    /**
     * Stack-trace index where the caller search begins. getCallerLocation clamps it into the
     * trace's bounds and keeps the clamped value.
     */
    private var stackDepth = 5

    fun error(error: Throwable?, message: String?, vararg args: Any?) = log(Log.ERROR, error, message, *args)

    fun debug(message: String?, vararg args: Any?) = log(Log.DEBUG, null, message, *args)

    fun debugWithException(ex: java.lang.Exception?, message: String?, vararg args: Any?) = log(Log.DEBUG, ex, message, *args)

    fun warn(message: String?, vararg args: Any?) = log(Log.WARN, null, message, *args)

    fun warnWithException(ex: java.lang.Exception?, message: String?, vararg args: Any?) = log(Log.WARN, ex, message, *args)

    private fun getCallerLocation(): String {
        val trace = Thread.currentThread().stackTrace
        if (stackDepth >= trace.size) {
            stackDepth = trace.size - 1
        } else if (stackDepth < 0) {
            stackDepth = 0
        }

        // Walk the stack trace until we pick up a class that isn't us.
        var caller: StackTraceElement? = null
        var i = Math.min(stackDepth, trace.size)
        while (i < trace.size) {
            if (trace[i].className != javaClass.name) {
                caller = trace[i]
                break
            }
            i++
        }
        // Yields Class#method:line followed by a space, or an empty string when every frame from
        // the start index belongs to this class.
        return if (caller != null) {
            caller.className + "#" + caller.methodName + ":" + caller.lineNumber + " "
        } else {
            ""
        }
    }

    @Synchronized
    private fun log(severity: Int, error: Throwable?, message: String?, vararg args: Any?) {
        // INFO, WARN, ERROR and ASSERT always log, and only lower levels depend on enabled.
        if (severity > Log.DEBUG || enabled) {
            val longMessage = StringWriter(256)
            if (severity <= Log.DEBUG) {
                longMessage.append(getCallerLocation())
            }
            var formatted: String?
            formatted = if (message == null || message.length == 0) {
                message
            } else if (args == null || args.size == 0) {
                message
            } else {
                String.format(message, *args)
            }
            longMessage.append(formatted)
            if (error != null) {
                longMessage.append("\nCaused by: ")
                val pw = PrintWriter(longMessage, false)
                error.printStackTrace(pw)
                pw.flush()
            }
            val longMsg = longMessage.toString()
            // Output of 4000 characters or more is sent one line per call. lines() also splits on
            // \r, and a single overlong line still goes out whole.
            if (longMsg.length < 4000) {
                if (severity == Log.ASSERT) {
                    Log.wtf(tag, longMsg)
                } else {
                    Log.println(severity, tag, longMsg)
                }
            } else {
                for (segment in longMsg.split("\n")) {
                    val lines = segment.lines()
                    for (line in lines) {
                        if (severity == Log.ASSERT) {
                            Log.wtf(tag, line)
                        } else {
                            Log.println(severity, tag, line)
                        }
                    }
                }
            }
        }
    }
}

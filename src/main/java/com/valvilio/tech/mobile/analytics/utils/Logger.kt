package com.valvilio.tech.mobile.analytics.utils

import android.util.Log
import java.io.PrintWriter
import java.io.StringWriter

/**
 * A simple internal logging class.
 */
open class Logger constructor(
    @Suppress("MemberVisibilityCanBePrivate") val tag: String = "",
    private var debugLevel: Int = 5
) {

    /**
     * Debug output is off until setDebug(true); warnings and errors do not depend on it.
     */
    private var debug: Boolean = false

    /**
     * Prints debug logs if enabled.
     *
     * @param message Log message.
     * @param args Message format data.
     */
    fun debug(message: String?, vararg args: Any?) {
        log(Log.DEBUG, null, message, *args)
    }

    /**
     * Prints debug logs if enabled.
     *
     * @param cause Log throwable.
     * @param message Log message.
     * @param args Message format data.
     */
    fun debugWithCause(cause: Throwable?, message: String?, vararg args: Any?) {
        log(Log.DEBUG, cause, message, *args)
    }

    /**
     * Always print error logs.
     *
     * @param cause Log throwable.
     * @param message Log message.
     * @param args Message format data.
     */
    fun errorWithCause(cause: Throwable?, message: String?, vararg args: Any?) {
        log(Log.ERROR, cause, message, *args)
    }

    /**
     * Clamps debugLevel into 0..stack.size-1 and keeps the clamped value. It then returns the
     * first frame from there whose class is not this instance's runtime class, as
     * "Class#method:line ", or "" if none is found.
     */
    private fun getCallerLocation(): String {
        val stack = Thread.currentThread().stackTrace
        if (debugLevel >= stack.size) {
            debugLevel = stack.size - 1
        } else if (debugLevel < 0) {
            debugLevel = 0
        }
        val startPos = Math.min(debugLevel, stack.size)
        var element: StackTraceElement? = null
        var i = startPos
        while (i < stack.size) {
            val frame = stack[i++]
            if (frame.className != javaClass.name) {
                element = frame
                break
            }
        }
        return if (element != null) {
            element.className + "#" + element.methodName + ":" + element.lineNumber + " "
        } else ""
    }

    /**
     * Serialises calls on one instance, so the chunks of a long message are not interleaved and
     * debugLevel is not clamped concurrently.
     */
    @Synchronized
    private fun log(level: Int, e: Throwable?, message: String?, vararg args: Any?) {
        // DEBUG and lower levels are dropped unless debug is enabled.
        if (level <= Log.DEBUG && !debug) {
            return
        }
        val writer = StringWriter(256)
        // Only debug-level messages get the caller location prefix.
        if (level <= Log.DEBUG) {
            writer.append(getCallerLocation())
        }
        var msg = message
        // Formats only when args are given, so a message containing a literal '%' and no args
        // prints unchanged. A null message appends "null".
        if (msg != null && msg.isNotEmpty() && args.isNotEmpty()) {
            msg = String.format(msg, *args)
        }
        writer.append(msg)
        if (e != null) {
            writer.append("\nCaused by: ")
            val printer = PrintWriter(writer, false)
            e.printStackTrace(printer)
            printer.flush()
        }
        // Log string if length is less than Log Limit.
        val longString = writer.toString()
        // ASSERT messages are never printed: short ones fail this test, and long ones are skipped
        // chunk by chunk.
        if (longString.length >= MAX_LOG_LENGTH || level != Log.ASSERT) {
            if (longString.length < MAX_LOG_LENGTH) {
                Log.println(level, tag, longString)
            } else {
                // Splits at newlines first, then cuts each line into MAX_LOG_LENGTH pieces; a
                // 9000-char line prints as 4000, 4000 and 1000.
                for (line in longString.split("\n")) {
                    // line might be 4000+ chars when it is base64 encoded string etc.
                    val chunk = line.chunked(MAX_LOG_LENGTH)
                    for (s in chunk) {
                        // Assertion based logs are not added, Skipping them.
                        if (level == Log.ASSERT) continue
                        Log.println(level, tag, s)
                    }
                }
            }
        }
    }

    /**
     * Prints warning logs.
     *
     * @param message Log message.
     * @param args Message format data.
     */
    fun warn(message: String?, vararg args: Any?) {
        log(Log.WARN, null, message, *args)
    }

    /**
     * Prints warning logs.
     *
     * @param cause Log throwable.
     * @param message Log message.
     * @param args Message format data.
     */
    fun warnWithCause(cause: Throwable?, message: String?, vararg args: Any?) {
        log(Log.WARN, cause, message, *args)
    }

    /**
     * Enables or disables debug logs for this logger.
     */
    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    /**
     * Sets the stack frame position used to find the caller location.
     */
    fun setDebugLevel(stackFramePosition: Int) {
        // Not checked here; an out-of-range value is clamped at the next debug log.
        debugLevel = stackFramePosition
    }

    companion object {
        @Deprecated(
            message = "Using this method will have no effect.",
            replaceWith = ReplaceWith("`loggerInstance.setDebug(<true/false>)`")
        )
        /**
         * Does nothing; output is controlled per instance.
         */
        fun setDebug(debug: Boolean) {}

        @Deprecated(
            message = "Using this method will have no effect.",
            replaceWith = ReplaceWith("`loggerInstance.setDebugLevel(<value>)`")
        )
        fun setDebugLevel(stackFramePosition: Int) {}
    }
}

/**
 * Max Length for Logging
 */
private const val MAX_LOG_LENGTH = 4000

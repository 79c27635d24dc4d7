/*
 * Writes tagged messages to the Android log, with a static switch shared by all instances that
 * silences DEBUG and lower priorities. Debug messages are prefixed with the calling class, method
 * and line found by walking the stack; arguments are applied with String.format, and a throwable's
 * stack trace is appended. Output of 4000 characters or more is split on newlines and then into
 * chunks of at most 4000 characters before printing.
 */
package com.valvilio.tech.mobile.analytics;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * SDK logs with basic context.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Logger {

    public final String tag;

    /**
     * Static, so one setDebug call affects every Logger; it is false until set.
     */
    public static boolean debugEnabled;

    public static void setDebug(boolean enabled) {
        debugEnabled = enabled;
    }

    public Logger() {
        this("Analytics");
    }

    public Logger(@NonNull String tag) {
        this.tag = tag;
    }

    public void warn(String message, Object... arguments) {
        warnWithThrowable(null, message, arguments);
    }

    public void warnWithThrowable(Throwable cause, String message, Object... arguments) {
        log(Log.WARN, cause, message, arguments);
    }

    public void error(Throwable cause, String message, Object... arguments) {
        log(Log.ERROR, cause, message, arguments);
    }

    public void debug(String message, Object... arguments) {
        debugWithCause(null, message, arguments);
    }

    public void debugWithCause(Throwable cause, String message, Object... arguments) {
        log(Log.DEBUG, cause, message, arguments);
    }

    /**
     * Same as debugWithCause with the message and throwable parameters in swapped order.
     */
    public void debugWithThrowable(String message, Throwable cause, Object... arguments) {
        log(Log.DEBUG, cause, message, arguments);
    }

    /**
     * Gets the class name, method and line number of the actual caller from its position on current stack.
     *
     * @return string of the class path, method and line number of the actual caller
     */
    public final String getCallerInfo() {
        // Skips the first two frames, then any frame whose class is Logger, so the first remaining
        // frame is the code that called into Logger; Math.min guards traces shorter than two
        // frames.
        final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

        // Skip the first frames, then every frame inside Logger
        int callerIndex = Math.min(2, stackTraceElements.length);
        while (callerIndex < stackTraceElements.length) {
            if (!stackTraceElements[callerIndex].getClassName().equals(Logger.class.getName())) {
                break;
            } else {
                callerIndex = callerIndex + 1;
            }
        }

        // When every remaining frame belongs to Logger, there is no caller and the prefix is
        // empty.
        StackTraceElement caller = callerIndex < stackTraceElements.length
                ? stackTraceElements[callerIndex] : null;

        if (caller != null) {
            return caller.getClassName() + '#' + caller.getMethodName() + ':'
                    + Integer.valueOf(caller.getLineNumber()).toString() + " ";
        }
        return "";
    }

    /**
     * Simple log-time formatting with an approximate caller.
     */
    public final synchronized void log(
            int priority, @Nullable Throwable cause,
            @Nullable String message, @Nullable Object... arguments
    ) {
        // VERBOSE and DEBUG are dropped unless debugEnabled is set; INFO, WARN and ERROR always
        // pass.
        if (priority <= Log.DEBUG && !debugEnabled) {
            return;
        }

        StringWriter buffer = new StringWriter(256);
        // Only debug statements get the caller info included
        if (priority <= Log.DEBUG) {
            buffer.append(getCallerInfo());
        }
        // Formatting only happens with a non-empty message and at least one argument, so a message
        // containing a percent sign and no arguments is printed verbatim.
        boolean hasData = !TextUtils.isEmpty(message) && arguments != null && arguments.length > 0;
        buffer.append(hasData ? String.format(message, arguments) : message);
        if (cause != null) {
            buffer.append("\nCaused by: ");
            // The PrintWriter writes into the same buffer, so the stack trace lands right after
            // "Caused by:"; flushing pushes it through before toString.
            PrintWriter writer = new PrintWriter(buffer, false);
            cause.printStackTrace(writer);
            writer.flush();
        }

        String logString = buffer.toString();

        if (logString.length() < 4000) {
            // ASSERT-priority messages are built but never printed.
            if (priority != Log.ASSERT) {
                Log.println(priority, tag, logString);
            }
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length
        int i = 0;
        int length = logString.length();
        // Example: a 9000-character single line prints as chunks 0 to 4000, 4000 to 8000 and 8000
        // to 9000; i++ then steps past the newline so it is not printed.
        while (i < length) {
            int newline = logString.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                int end = Math.min(newline, i + 4000);
                String part = logString.substring(i, end);
                if (priority != Log.ASSERT) {
                    Log.println(priority, tag, part);
                }
                i = end;
            } while (i < newline);
            i++;
        }
    }
}

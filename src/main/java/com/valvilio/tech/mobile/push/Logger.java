/*
 * Writes tagged messages to the Android log. Debug-level output is switched on or off by one
 * static flag that every logger shares, while more serious levels always print. The debug,
 * debugThrowable and errorThrowable methods all pass their arguments to print. For debug-level
 * messages, print adds the caller's location in front. It applies String.format when arguments are
 * given, adds the throwable's stack trace, and breaks text of 4000 or more characters into several
 * log calls. print is synchronized on each Logger instance, but the flag it reads is shared by all
 * instances.
 */
package com.valvilio.tech.mobile.push;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import java.io.PrintWriter;
import java.io.StringWriter;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class Logger {
    public final String tag;
    /**
     * Shared by every Logger; it only decides whether VERBOSE and DEBUG messages print, since
     * higher levels bypass it in print.
     */
    @VisibleForTesting public static boolean enabled = false;

    public Logger(@NonNull String tag) {
        this.tag = tag;
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public void debug(@Nullable String message, @Nullable Object... args) {
        debugThrowable(null, message, args);
    }

    public void debugThrowable(@Nullable Throwable t, @Nullable String message, @Nullable Object... args) {
        print(Log.DEBUG, t, message, args);
    }

    public void errorThrowable(@Nullable Throwable t, @Nullable String message, @Nullable Object... args) {
        print(Log.ERROR, t, message, args);
    }

    /**
     * Return caller location to be added to the log message.
     *
     * @return A string containing caller location.
     */
    @NonNull
    public final String callerLocation() {
        // Skips the first two frames, then takes the first frame whose class is not Logger, so
        // frames from print, debug and debugThrowable are all passed over; Math.min keeps the
        // start index inside a short array.
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StackTraceElement caller = null;

        // first frame outside of the Logger class
        for (int i = Math.min(2, stackTrace.length); i < stackTrace.length; i++) {
            final StackTraceElement s = stackTrace[i];
            if (!s.getClassName().equals(Logger.class.getName())) {
                caller = s;
                break;
            }
        }

        if (caller != null) {
            // Produces text such as "com.example.Foo#bar:42 ", and the trailing space separates it
            // from the message appended after it.
            return caller.getClassName() +
                    '#' +
                    caller.getMethodName() +
                    ':' +
                    Integer.valueOf(caller.getLineNumber()).toString() +
                    ' ';
        }
        // Reached when every inspected frame belongs to Logger, so nothing is prefixed.
        return "";
    }

    public final synchronized void print(int level, @Nullable Throwable t,
                                    @Nullable String message, @Nullable Object... args) {
        // INFO, WARN, ERROR and ASSERT pass even when logging is disabled; VERBOSE and DEBUG need
        // the enabled flag.
        if (level > Log.DEBUG || enabled) {
            final StringWriter sw = new StringWriter(256);

            // adds caller location only for DEBUG level or less serious
            if (level <= Log.DEBUG) {
                sw.append(callerLocation());
            }

            // may have formatting
            if (!TextUtils.isEmpty(message) && args != null && args.length > 0) {
                // Formatting happens only when arguments were passed, so a message such as "100%"
                // with no arguments is logged as written instead of being rejected by
                // String.format.
                message = String.format(message, args);
            }

            // Writer.append writes the text "null" for a null message.
            sw.append(message);

            // optional error message with stacktrace
            if (t != null) {
                sw.append("\nCaused by: ");
                // Auto-flush is off, so the explicit flush below is what pushes the stack trace
                // into the StringWriter before toString reads it.
                final PrintWriter pw = new PrintWriter(sw, false);
                t.printStackTrace(pw);
                pw.flush();
            }

            // join the message text and stack trace
            final String str = sw.toString();

            // messages of 4000 chars or more are split into chunks
            if (str.length() < 4000) {
                // log it
                if (level != Log.ASSERT) {
                    // ASSERT-level text is built but never sent to the log, here or in the split
                    // branch.
                    Log.println(level, tag, str);
                }
            } else {
                // need to split the message
                final int length = str.length();

                int newlineIndex;

                int pos = 0;
                while (pos < length) {
                    // Each pass emits one line up to the next newline, or up to the end of the
                    // text if no newline remains; a line longer than 4000 characters is emitted in
                    // pieces, so a 9000-character line becomes pieces of 4000, 4000 and 1000.
                    newlineIndex = str.indexOf('\n', pos);
                    if (newlineIndex == -1) {
                        newlineIndex = length;
                    }
                    do {
                        final int end = Math.min(newlineIndex, pos + 4000);

                        final String subString = str.substring(pos, end);

                        if (level != Log.ASSERT) {
                            Log.println(level, tag, subString);
                        }

                        pos = end;
                    } while (pos < newlineIndex);
                    // Steps past the newline so that it is not emitted; when no newline was found,
                    // pos becomes length + 1 and the loop ends.
                    pos++;
                }
            }
        }
    }
}

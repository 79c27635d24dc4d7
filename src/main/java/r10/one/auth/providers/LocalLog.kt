/*
 * Writes debug and warning messages under one fixed tag through LogWriter, but only when Android's
 * isLoggable allows that level. Message lambdas are evaluated only then, so their strings are
 * never built when logging is off. The descriptor overloads prefix the message with the bracketed
 * humanized name, and logDebug and logWarning forward to the plain overloads.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.providers

import r10.one.auth.LogWriter
import r10.one.auth.fetchers.ArtifactDescriptor
import r10.one.auth.internal.Log

internal object LocalLog {
    private const val LOG_TAG = "r10.one.auth.providers"

    fun d(e: Throwable? = null, message: () -> String) {
        if (android.util.Log.isLoggable(LOG_TAG, android.util.Log.DEBUG)) {
            // Stack trace text is included only when a throwable is passed.
            LogWriter.write(android.util.Log.DEBUG, message(), e?.let { Log.run { it.stackTraceAsString() } }.orEmpty(), LOG_TAG)
        }
    }

    fun w(e: Throwable? = null, message: () -> String) {
        if (android.util.Log.isLoggable(LOG_TAG, android.util.Log.WARN)) {
            LogWriter.write(android.util.Log.WARN, message(), e?.let { Log.run { it.stackTraceAsString() } }.orEmpty(), LOG_TAG)
        }
    }

    fun d(descriptor: ArtifactDescriptor<*>, e: Throwable? = null, message: () -> String) =
        d(e) { "[${descriptor.humanizedName}] ${message()}" }

    fun w(descriptor: ArtifactDescriptor<*>, e: Throwable? = null, message: () -> String) =
        w(e) { "[${descriptor.humanizedName}] ${message()}" }

    fun logDebug(message: () -> String) = d(null as Throwable?, message)

    fun logWarning(e: Throwable? = null, message: () -> String) = w(e, message)
}

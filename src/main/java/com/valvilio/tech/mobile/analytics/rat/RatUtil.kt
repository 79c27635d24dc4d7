/*
 * File and date helpers for the analytics package, shared through one companion instance. Files
 * live in the app's private storage; read errors propagate, while write errors are reported and
 * swallowed.
 */
package com.valvilio.tech.mobile.analytics.rat

import android.content.Context

import androidx.annotation.RestrictTo

import com.valvilio.tech.mobile.analytics.AnalyticsException
import com.valvilio.tech.mobile.analytics.AnalyticsManager

import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.min

@RestrictTo(RestrictTo.Scope.LIBRARY)
class RatUtil {
    /**
     * Whole days only, truncated toward zero: 36 hours gives 1, and an end before the start gives
     * a negative count.
     */
    fun daysBetween(start: Date, end: Date): Long =
        TimeUnit.MILLISECONDS.toDays(end.time - start.time)

    /**
     * Reads the requested number of bytes from the application directory.
     */
    @Throws(IOException::class)
    fun readFileBytes(ctx: Context, fileName: String, noOfBytes: Int): ByteArray {
        // The buffer is capped by available(), so an empty file gives a zero-length buffer and
        // read returns 0, which throws.
        ctx.openFileInput(fileName).use { stream ->
            val buffer = ByteArray(min(stream.available(), noOfBytes))
            if (stream.read(buffer, 0, buffer.size) == 0) throw IOException("zero bytes read")
            return buffer
        }
    }

    /**
     * Writes bytes to a file in the application's internal cache.
     */
    fun writeFileBytes(ctx: Context, fileName: String, bytes: ByteArray) {
        try {
            // MODE_PRIVATE replaces any existing file content rather than appending.
            ctx.openFileOutput(fileName, Context.MODE_PRIVATE).use { stream -> stream.write(bytes) }
        } catch (e: IOException) {
            // The IOException is passed to errorCallback and logged, and the caller sees no
            // failure.
            AnalyticsManager.errorCallback?.invoke(AnalyticsException("Failed to write guid to internal cache", e))
            logger.warnWithCause(e, "Failed to write guid to internal cache")
        }
    }

    companion object {
        // Singleton.
        val instance = RatUtil()

        /**
         * Logger instance.
         */
        private val logger: RatLogger = RatLogger()
    }
}

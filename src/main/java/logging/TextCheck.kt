/*
 * Decides whether a buffer holds text by decoding at most 16 code points from a copy of its first
 * 64 bytes and rejecting control characters that are not whitespace.
 */
package logging

import okio.Buffer
import java.io.EOFException

fun Buffer.isText(): Boolean {
    return try {
        val prefix = Buffer()
        val byteCount = if (size < 64) size else 64L
        copyTo(prefix, 0, byteCount)
        repeat(16) {
            if (prefix.exhausted()) {
                return true
            }
            val codePoint: Int = prefix.readUtf8CodePoint()

            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        true
    } catch (_: EOFException) {
        false
    }
}

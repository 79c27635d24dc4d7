/*
 * Computes an HMAC-SHA512 tag over a message, creating a new Mac on each call.
 */
package r10.one.auth.internal

import java.security.Key
import javax.crypto.Mac

internal data class HmacSha512(val key: Key) {
    fun sign(message: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA512").run {
            init(key)
            doFinal(message)
        }
}

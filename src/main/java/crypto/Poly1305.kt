package crypto

import java.math.BigInteger

/** The Poly1305 one-time authenticator. */
object Poly1305 {
    private val P = BigInteger.ONE.shiftLeft(130).subtract(BigInteger.valueOf(5))
    private val CLAMP = BigInteger("0ffffffc0ffffffc0ffffffc0fffffff", 16)

    private fun le(bytes: ByteArray, offset: Int, length: Int): BigInteger {
        val be = ByteArray(length + 1)
        for (i in 0 until length) be[length - i] = bytes[offset + i]
        return BigInteger(be)
    }

    /**
     * Writes the 16-byte tag of [length] bytes of [message] from [messageOffset] into [out] at
     * [outOffset], keyed by the first 32 bytes of [key].
     */
    fun mac(key: ByteArray, out: ByteArray, outOffset: Int, message: ByteArray, messageOffset: Int, length: Int) {
        val r = le(key, 0, 16).and(CLAMP)
        val s = le(key, 16, 16)
        var acc = BigInteger.ZERO
        var i = 0
        while (i < length) {
            val n = minOf(16, length - i)
            val chunk = le(message, messageOffset + i, n).setBit(8 * n)
            acc = acc.add(chunk).multiply(r).mod(P)
            i += n
        }
        val tag = acc.add(s)
        for (j in 0 until 16) out[outOffset + j] = tag.shiftRight(8 * j).toInt().toByte()
    }
}

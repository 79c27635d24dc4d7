package eddsa

import crypto.Ed25519
import java.math.BigInteger

/**
 * Ed25519 in the TweetNaCl shape: a point is four field elements (X, Y, Z, T), each sixteen
 * 16-bit limbs.
 */
object EdDsa {
    private fun toGf(value: BigInteger, gf: LongArray) {
        for (i in 0 until 16) gf[i] = value.shiftRight(16 * i).toLong() and 0xffff
    }

    private fun fromGf(gf: LongArray): BigInteger {
        var v = BigInteger.ZERO
        for (i in 15 downTo 0) v = v.shiftLeft(16).add(BigInteger.valueOf(gf[i]))
        return v.mod(Ed25519.P)
    }

    /** p = the clamped scalar in the 32 bytes of [s] from [offset] times the base point. */
    fun scalarMult(p: Array<LongArray>, s: ByteArray, offset: Int) {
        val q = Ed25519.multiply(Ed25519.le(s, offset), Ed25519.B)
        for (i in 0 until 4) toGf(q[i], p[i])
    }

    /** The 32-byte encoding of the point [p] into [out]. */
    fun pack(out: ByteArray, p: Array<LongArray>) {
        Ed25519.encode(Array(4) { fromGf(p[it]) }).copyInto(out)
    }

    /** A detached signature by [secretKey] (32-byte seed followed by the public key). */
    fun sign(secretKey: ByteArray, message: ByteArray): ByteArray = Ed25519.sign(secretKey, message)

    fun verify(publicKey: ByteArray, message: ByteArray, signature: ByteArray): Boolean =
        Ed25519.verify(publicKey, message, signature)
}

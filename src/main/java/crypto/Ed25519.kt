package crypto

import java.math.BigInteger
import java.security.MessageDigest

/** Curve25519 constants. */
object Curve25519 {
    /** The Montgomery base point u = 9. */
    @JvmField
    val BASE_POINT = ByteArray(32).also { it[0] = 9 }
}

/**
 * X25519 scalar multiplication (RFC 7748) and Ed25519 signatures (RFC 8032) over the same field,
 * with points in extended coordinates.
 */
object Ed25519 {
    internal val P: BigInteger = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19))
    internal val L: BigInteger = BigInteger.ONE.shiftLeft(252).add(BigInteger("27742317777372353535851937790883648493"))
    private val D: BigInteger = BigInteger.valueOf(-121665).multiply(BigInteger.valueOf(121666).modInverse(P)).mod(P)
    private val SQRT_M1: BigInteger = BigInteger.TWO.modPow(P.subtract(BigInteger.ONE).shiftRight(2), P)
    private val A24 = BigInteger.valueOf(121665)
    internal val B: Array<BigInteger> = run {
        val y = BigInteger.valueOf(4).multiply(BigInteger.valueOf(5).modInverse(P)).mod(P)
        val x = recoverX(y, 0)!!
        arrayOf(x, y, BigInteger.ONE, x.multiply(y).mod(P))
    }

    internal fun le(bytes: ByteArray, offset: Int = 0, length: Int = 32): BigInteger {
        val be = ByteArray(length + 1)
        for (i in 0 until length) be[length - i] = bytes[offset + i]
        return BigInteger(be)
    }

    internal fun toLe(value: BigInteger, length: Int = 32): ByteArray {
        val out = ByteArray(length)
        for (i in 0 until length) out[i] = value.shiftRight(8 * i).toInt().toByte()
        return out
    }

    /** X25519: the first 32 bytes of [n] (clamped) times the point [p]. */
    fun scalarMult(n: ByteArray, p: ByteArray): ByteArray {
        val k = n.copyOf(32)
        k[0] = (k[0].toInt() and 248).toByte()
        k[31] = ((k[31].toInt() and 127) or 64).toByte()
        val u = p.copyOf(32)
        u[31] = (u[31].toInt() and 127).toByte()
        val x1 = le(u).mod(P)
        var x2 = BigInteger.ONE; var z2 = BigInteger.ZERO
        var x3 = x1; var z3 = BigInteger.ONE
        val scalar = le(k)
        var swap = 0
        for (t in 254 downTo 0) {
            val bit = if (scalar.testBit(t)) 1 else 0
            swap = swap xor bit
            if (swap == 1) { val a = x2; x2 = x3; x3 = a; val b = z2; z2 = z3; z3 = b }
            swap = bit
            val a = x2.add(z2).mod(P); val aa = a.multiply(a).mod(P)
            val b = x2.subtract(z2).mod(P); val bb = b.multiply(b).mod(P)
            val e = aa.subtract(bb).mod(P)
            val c = x3.add(z3).mod(P); val d = x3.subtract(z3).mod(P)
            val da = d.multiply(a).mod(P); val cb = c.multiply(b).mod(P)
            x3 = da.add(cb).pow(2).mod(P)
            z3 = x1.multiply(da.subtract(cb).pow(2)).mod(P)
            x2 = aa.multiply(bb).mod(P)
            z2 = e.multiply(aa.add(A24.multiply(e))).mod(P)
        }
        if (swap == 1) { x2 = x3; z2 = z3 }
        return toLe(x2.multiply(z2.modPow(P.subtract(BigInteger.TWO), P)).mod(P))
    }

    private fun recoverX(y: BigInteger, sign: Int): BigInteger? {
        val y2 = y.multiply(y)
        val x2 = y2.subtract(BigInteger.ONE).multiply(D.multiply(y2).add(BigInteger.ONE).modInverse(P)).mod(P)
        if (x2.signum() == 0) return if (sign == 1) null else BigInteger.ZERO
        var x = x2.modPow(P.add(BigInteger.valueOf(3)).shiftRight(3), P)
        if (x.multiply(x).subtract(x2).mod(P).signum() != 0) x = x.multiply(SQRT_M1).mod(P)
        if (x.multiply(x).subtract(x2).mod(P).signum() != 0) return null
        if (x.testBit(0) != (sign == 1)) x = P.subtract(x)
        return x
    }

    internal fun add(p: Array<BigInteger>, q: Array<BigInteger>): Array<BigInteger> {
        val a = p[1].subtract(p[0]).multiply(q[1].subtract(q[0])).mod(P)
        val b = p[1].add(p[0]).multiply(q[1].add(q[0])).mod(P)
        val c = BigInteger.TWO.multiply(p[3]).multiply(q[3]).multiply(D).mod(P)
        val d = BigInteger.TWO.multiply(p[2]).multiply(q[2]).mod(P)
        val e = b.subtract(a); val f = d.subtract(c); val g = d.add(c); val h = b.add(a)
        return arrayOf(e.multiply(f).mod(P), g.multiply(h).mod(P), f.multiply(g).mod(P), e.multiply(h).mod(P))
    }

    internal fun multiply(s: BigInteger, p: Array<BigInteger>): Array<BigInteger> {
        var q = arrayOf(BigInteger.ZERO, BigInteger.ONE, BigInteger.ONE, BigInteger.ZERO)
        for (i in s.bitLength() - 1 downTo 0) {
            q = add(q, q)
            if (s.testBit(i)) q = add(q, p)
        }
        return q
    }

    internal fun encode(p: Array<BigInteger>): ByteArray {
        val zi = p[2].modInverse(P)
        val x = p[0].multiply(zi).mod(P)
        val y = p[1].multiply(zi).mod(P)
        val out = toLe(y)
        if (x.testBit(0)) out[31] = (out[31].toInt() or 0x80).toByte()
        return out
    }

    private fun decode(bytes: ByteArray): Array<BigInteger>? {
        if (bytes.size != 32) return null
        val sign = (bytes[31].toInt() ushr 7) and 1
        val yBytes = bytes.copyOf(); yBytes[31] = (yBytes[31].toInt() and 127).toByte()
        val y = le(yBytes)
        if (y >= P) return null
        val x = recoverX(y, sign) ?: return null
        return arrayOf(x, y, BigInteger.ONE, x.multiply(y).mod(P))
    }

    private fun sha512(vararg parts: ByteArray): ByteArray =
        MessageDigest.getInstance("SHA-512").apply { parts.forEach { update(it) } }.digest()

    internal fun secretScalar(h: ByteArray): BigInteger {
        val a = h.copyOf(32)
        a[0] = (a[0].toInt() and 248).toByte()
        a[31] = ((a[31].toInt() and 127) or 64).toByte()
        return le(a)
    }

    /** A detached signature of [message] by the 32-byte seed at the start of [secretKey]. */
    fun sign(secretKey: ByteArray, message: ByteArray): ByteArray {
        val h = sha512(secretKey.copyOf(32))
        val a = secretScalar(h)
        val publicKey = encode(multiply(a, B))
        val r = le(sha512(h.copyOfRange(32, 64), message), 0, 64).mod(L)
        val rEncoded = encode(multiply(r, B))
        val k = le(sha512(rEncoded, publicKey, message), 0, 64).mod(L)
        val s = r.add(k.multiply(a)).mod(L)
        return rEncoded + toLe(s)
    }

    fun verify(publicKey: ByteArray, message: ByteArray, signature: ByteArray): Boolean {
        if (signature.size != 64) return false
        val a = decode(publicKey) ?: return false
        val r = decode(signature.copyOf(32)) ?: return false
        val s = le(signature, 32)
        if (s >= L) return false
        val k = le(sha512(signature.copyOf(32), publicKey, message), 0, 64).mod(L)
        return encode(multiply(s, B)).contentEquals(encode(add(r, multiply(k, a))))
    }
}

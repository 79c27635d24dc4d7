package crypto

/** BLAKE2b constants (RFC 7693). */
object Blake2bSpec {
    @JvmField
    val IV = longArrayOf(
        0x6a09e667f3bcc908L, -0x4498517a7b3558c5L, 0x3c6ef372fe94f82bL, -0x5ab00ac5a0e2c90fL,
        0x510e527fade682d1L, -0x64fa9773d4c193e1L, 0x1f83d9abfb41bd6bL, 0x5be0cd19137e2179L,
    )

    @JvmField
    val SIGMA = arrayOf(
        intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15),
        intArrayOf(14, 10, 4, 8, 9, 15, 13, 6, 1, 12, 0, 2, 11, 7, 5, 3),
        intArrayOf(11, 8, 12, 0, 5, 2, 15, 13, 10, 14, 3, 6, 7, 1, 9, 4),
        intArrayOf(7, 9, 3, 1, 13, 12, 11, 14, 2, 6, 5, 10, 4, 0, 15, 8),
        intArrayOf(9, 0, 5, 7, 2, 4, 10, 15, 14, 1, 11, 12, 6, 8, 3, 13),
        intArrayOf(2, 12, 6, 10, 0, 11, 8, 3, 4, 13, 7, 5, 15, 14, 1, 9),
        intArrayOf(12, 5, 1, 15, 14, 13, 4, 10, 0, 7, 6, 3, 9, 2, 8, 11),
        intArrayOf(13, 11, 7, 14, 12, 1, 3, 9, 5, 0, 15, 4, 8, 6, 2, 10),
        intArrayOf(6, 15, 14, 9, 11, 3, 0, 8, 12, 2, 13, 7, 1, 4, 10, 5),
        intArrayOf(10, 2, 8, 4, 7, 6, 1, 5, 15, 11, 9, 14, 3, 12, 13, 0),
    )
}

/**
 * The BLAKE2b parameter block and the chaining state it initialises. The block starts with a
 * 64-byte digest length, fan-out and depth 1; callers set the digest length (byte 0) and key length
 * (byte 1), then xor the first block word into the first state word.
 */
class Blake2bParams {
    val parameterBlock = ByteArray(64).also {
        it[0] = 64
        it[2] = 1
        it[3] = 1
    }
    val hashState = LongArray(8)
    /** The key, zero-padded to one 128-byte block; processed first when [keyed]. */
    var keyBlock: ByteArray? = null
    var keyed = false

    /** Sets the state to the IV xored with the current parameter block. */
    fun reset() {
        for (i in 0 until 8) {
            hashState[i] = Blake2bSpec.IV[i] xor Digest.LittleEndian.readLong(i * 8, parameterBlock)
        }
    }
}

/** A message digest fed by slices of byte arrays. */
abstract class Digest {
    /** Adds [length] bytes of [input] from [offset]. */
    abstract fun update(offset: Int, input: ByteArray, length: Int)

    abstract fun digest(): ByteArray

    object LittleEndian {
        fun readLong(offset: Int, bytes: ByteArray): Long {
            var v = 0L
            for (i in 7 downTo 0) v = (v shl 8) or (bytes[offset + i].toLong() and 0xff)
            return v
        }

        fun writeLong(value: Long, bytes: ByteArray, offset: Int) {
            for (i in 0 until 8) bytes[offset + i] = (value ushr (8 * i)).toByte()
        }
    }
}

/** BLAKE2b over the state prepared in [params]; the output length is parameter block byte 0. */
class Blake2bDigest(private val params: Blake2bParams) : Digest() {
    private val h = params.hashState.copyOf()
    private val buffer = ByteArray(128)
    private var bufferLength = 0
    private var counter = 0L
    private val outLength = params.parameterBlock[0].toInt() and 0xff

    init {
        val key = params.keyBlock
        if (params.keyed && key != null) {
            key.copyInto(buffer, endIndex = 128)
            bufferLength = 128
        }
    }

    override fun update(offset: Int, input: ByteArray, length: Int) {
        var i = 0
        while (i < length) {
            if (bufferLength == 128) {
                counter += 128
                compress(buffer, false)
                bufferLength = 0
            }
            buffer[bufferLength++] = input[offset + i++]
        }
    }

    override fun digest(): ByteArray {
        counter += bufferLength
        buffer.fill(0, bufferLength)
        compress(buffer, true)
        val out = ByteArray(64)
        for (i in 0 until 8) LittleEndian.writeLong(h[i], out, i * 8)
        return out.copyOf(outLength)
    }

    private fun compress(block: ByteArray, last: Boolean) {
        val m = LongArray(16) { LittleEndian.readLong(it * 8, block) }
        val v = LongArray(16)
        h.copyInto(v)
        Blake2bSpec.IV.copyInto(v, 8)
        v[12] = v[12] xor counter
        if (last) v[14] = v[14].inv()
        for (round in 0 until 12) {
            val s = Blake2bSpec.SIGMA[round % 10]
            g(v, 0, 4, 8, 12, m[s[0]], m[s[1]])
            g(v, 1, 5, 9, 13, m[s[2]], m[s[3]])
            g(v, 2, 6, 10, 14, m[s[4]], m[s[5]])
            g(v, 3, 7, 11, 15, m[s[6]], m[s[7]])
            g(v, 0, 5, 10, 15, m[s[8]], m[s[9]])
            g(v, 1, 6, 11, 12, m[s[10]], m[s[11]])
            g(v, 2, 7, 8, 13, m[s[12]], m[s[13]])
            g(v, 3, 4, 9, 14, m[s[14]], m[s[15]])
        }
        for (i in 0 until 8) h[i] = h[i] xor v[i] xor v[i + 8]
    }

    private fun g(v: LongArray, a: Int, b: Int, c: Int, d: Int, x: Long, y: Long) {
        v[a] = v[a] + v[b] + x
        v[d] = java.lang.Long.rotateRight(v[d] xor v[a], 32)
        v[c] = v[c] + v[d]
        v[b] = java.lang.Long.rotateRight(v[b] xor v[c], 24)
        v[a] = v[a] + v[b] + y
        v[d] = java.lang.Long.rotateRight(v[d] xor v[a], 16)
        v[c] = v[c] + v[d]
        v[b] = java.lang.Long.rotateRight(v[b] xor v[c], 63)
    }
}

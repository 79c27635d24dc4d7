package crypto

/** The Salsa20 and HSalsa20 cores and the Salsa20 stream (as in NaCl's crypto_stream_salsa20). */
object Salsa20 {
    /** "expand 32-byte k" */
    @JvmField
    val SIGMA = "expand 32-byte k".toByteArray(Charsets.US_ASCII)

    object Constants {
        @JvmField
        val ZERO = ByteArray(16)
    }

    private fun ld32(b: ByteArray, o: Int) =
        (b[o].toInt() and 0xff) or ((b[o + 1].toInt() and 0xff) shl 8) or
            ((b[o + 2].toInt() and 0xff) shl 16) or ((b[o + 3].toInt() and 0xff) shl 24)

    private fun st32(b: ByteArray, o: Int, v: Int) {
        for (i in 0 until 4) b[o + i] = (v ushr (8 * i)).toByte()
    }

    private fun core(out: ByteArray, input: ByteArray, k: ByteArray, c: ByteArray, h: Boolean) {
        val x = IntArray(16)
        val j = IntArray(16)
        for (i in 0 until 4) {
            x[5 * i] = ld32(c, 4 * i)
            x[1 + i] = ld32(k, 4 * i)
            x[6 + i] = ld32(input, 4 * i)
            x[11 + i] = ld32(k, 16 + 4 * i)
        }
        x.copyInto(j)
        val w = IntArray(16)
        val t = IntArray(4)
        for (round in 0 until 20 step 2) {
            for (m in 0 until 2) {
                for (jj in 0 until 4) {
                    for (mm in 0 until 4) t[mm] = x[(5 * jj + 4 * mm) % 16]
                    t[1] = t[1] xor Integer.rotateLeft(t[0] + t[3], 7)
                    t[2] = t[2] xor Integer.rotateLeft(t[1] + t[0], 9)
                    t[3] = t[3] xor Integer.rotateLeft(t[2] + t[1], 13)
                    t[0] = t[0] xor Integer.rotateLeft(t[3] + t[2], 18)
                    for (mm in 0 until 4) w[4 * jj + (jj + mm) % 4] = t[mm]
                }
                w.copyInto(x)
            }
        }
        if (h) {
            for (i in 0 until 16) x[i] += j[i]
            for (i in 0 until 4) {
                x[5 * i] -= ld32(c, 4 * i)
                x[6 + i] -= ld32(input, 4 * i)
            }
            for (i in 0 until 4) {
                st32(out, 4 * i, x[5 * i])
                st32(out, 16 + 4 * i, x[6 + i])
            }
        } else {
            for (i in 0 until 16) st32(out, 4 * i, x[i] + j[i])
        }
    }

    /** HSalsa20: a 32-byte key derived from [key] and the 16-byte [input]. [out] may be [key]. */
    fun coreHSalsa20(out: ByteArray, input: ByteArray, key: ByteArray, sigma: ByteArray) {
        val result = ByteArray(32)
        core(result, input, key, sigma, true)
        result.copyInto(out)
    }

    /** One 64-byte Salsa20 block for the 16-byte nonce-and-counter [input]. */
    fun coreSalsa20(out: ByteArray, input: ByteArray, key: ByteArray) {
        core(out, input, key, SIGMA, false)
    }

    /**
     * Xors [length] bytes of [message] from [messageOffset] with the key stream, starting at the
     * second block (counter 1; the first block holds the MAC key), into [out] from [outOffset].
     */
    fun streamXor(
        out: ByteArray, outOffset: Int, message: ByteArray, messageOffset: Int, length: Int,
        nonce: ByteArray, key: ByteArray,
    ) {
        val z = ByteArray(16)
        nonce.copyInto(z, endIndex = 8)
        var counter = 1L
        val block = ByteArray(64)
        var done = 0
        while (done < length) {
            for (i in 0 until 8) z[8 + i] = (counter ushr (8 * i)).toByte()
            coreSalsa20(block, z, key)
            val n = minOf(64, length - done)
            for (i in 0 until n) {
                out[outOffset + done + i] = (message[messageOffset + done + i].toInt() xor block[i].toInt()).toByte()
            }
            done += n
            counter++
        }
    }
}

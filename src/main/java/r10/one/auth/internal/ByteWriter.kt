/*
 * Builds byte arrays by appending to an in-memory stream: buildByteArray creates a writer, runs
 * the block on it and returns a copy of everything written. Multi-byte numbers are written
 * little-endian, and strings only as 7-bit ASCII.
 */
package r10.one.auth.internal

import java.io.ByteArrayOutputStream

internal class ByteWriter constructor() {

    private val stream = ByteArrayOutputStream()

    companion object {

        fun buildByteArray(block: ByteWriter.() -> Unit): ByteArray {

            val writer = ByteWriter()
            block(writer)
            return writer.toByteArray()
        }
    }

    fun toByteArray(): ByteArray {
        return stream.toByteArray()
    }

    fun writeAscii(str: String) {

        if (str.isEmpty()) {
            return
        }

        for (i in str.indices) {

            val v = str[i]
            // Because the check uses >=, 0x7F itself is rejected too; characters before the bad
            // one have already been written.
            if (v >= MAX_ASCII) {
                throw IllegalArgumentException("Non-ascii character '$v' in string")
            }

            // Same value can be encoded as either ASCII or UTF-8, we don't care here
            stream.write(v.code)
        }
    }

    fun writeByte(b: Byte) {
        // Masks to 0..255, so (-1).toByte() is written as 0xFF.
        stream.write(b.toInt() and 0xFF)
    }

    fun writeBytes(bytes: ByteArray) {
        if (bytes.isEmpty()) {
            return
        }

        stream.write(bytes)
    }

    /**
     * Writes little-endian: 0x0102L gives 02 01 followed by six 00 bytes.
     */
    fun writeLong(value: Long) {
        writeByte((value and 0xFFL).toByte())
        writeByte((value shr 8 and 0xFFL).toByte())
        writeByte((value shr 16 and 0xFFL).toByte())
        writeByte((value shr 24 and 0xFFL).toByte())
        writeByte((value shr 32 and 0xFFL).toByte())
        writeByte((value shr 40 and 0xFFL).toByte())
        writeByte((value shr 48 and 0xFFL).toByte())
        writeByte((value shr 56 and 0xFFL).toByte())
    }

    fun writeZero() {
        stream.write(0)
    }
}

private const val MAX_ASCII = '\u007F'

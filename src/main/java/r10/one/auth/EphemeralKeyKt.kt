/*
 * Holds a shared empty byte array and Long-to-bytes conversion.
 */
@file:JvmName("EphemeralKeyKt")

package r10.one.auth

import java.nio.ByteBuffer
import java.nio.ByteOrder

@JvmField
internal val EMPTY_BYTE_ARRAY = byteArrayOf()

/**
 * Example: 1L yields byte 1 followed by seven zero bytes.
 */
internal fun Long.toByteArray(): ByteArray {
    val buffer = ByteBuffer.allocate(8)
    buffer.order(ByteOrder.LITTLE_ENDIAN)
    buffer.putLong(this)
    return buffer.array()
}

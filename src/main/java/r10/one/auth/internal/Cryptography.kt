/*
 * Computes a BLAKE2b hash with a chosen output length and an optional key, and fills byte arrays
 * with SecureRandom output.
 */
package r10.one.auth.internal

import java.security.SecureRandom
import crypto.Blake2bDigest
import crypto.Blake2bParams
import crypto.Blake2bSpec
import crypto.Digest

internal fun ByteArray.blake2b(length: Int, key: ByteArray? = null): ByteArray {
    val hash = Blake2bParams().apply { reset() }
    // size
    hash.parameterBlock[0] = length.toByte()
    // The first 8 parameter-block bytes, read little-endian and XORed into IV word 0, seed the
    // state.
    hash.hashState[0] = Digest.LittleEndian.readLong(0, hash.parameterBlock)
    val hashD0 = hash.hashState[0]
    hash.hashState[0] = hashD0 xor Blake2bSpec.IV[0]
    if (key != null) {
        hash.keyBlock = ByteArray(128).apply {
            key.copyInto(this, endIndex = key.size)
        }

        // After reset, the key length goes into parameter byte 1 and the state is seeded again
        // from the updated block.
        hash.reset()
        hash.parameterBlock[1] = key.size.toByte()
        hash.hashState[0] = Digest.LittleEndian.readLong(0, hash.parameterBlock)
        val hd = hash.hashState[0]
        hash.hashState[0] = hd xor Blake2bSpec.IV[0]

        hash.keyed = true
    }
    val digest = Blake2bDigest(hash)

    digest.update(0, this, this.size)
    return digest.digest()
}

internal fun ByteArray.random(): ByteArray {
    // Fills the receiver in place and returns that same array.
    return this.apply { SecureRandom().nextBytes(this) }
}

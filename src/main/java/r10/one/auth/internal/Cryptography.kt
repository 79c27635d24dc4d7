package r10.one.auth.internal

import java.security.SecureRandom
import y9.a_2
import y9.b_2
import y9.c_2
import y9.d_2

internal fun ByteArray.blake2b(length: Int, key: ByteArray? = null): ByteArray {
    val hash = c_2().apply { b() }
    // size
    hash.c[0] = length.toByte()
    hash.d[0] = b_2.a_2.a(0, hash.c)
    val hashD0 = hash.d[0]
    hash.d[0] = hashD0 xor d_2.a[0]
    if (key != null) {
        // The key is zero-padded to a 128-byte block; a key longer than 128 bytes makes copyInto
        // throw.
        hash.b = ByteArray(128).apply {
            key.copyInto(this, endIndex = key.size)
        }

        hash.b()
        hash.c[1] = key.size.toByte()
        hash.d[0] = b_2.a_2.a(0, hash.c)
        val hd = hash.d[0]
        hash.d[0] = hd xor d_2.a[0]

        hash.a = true
    }
    val digest = a_2(hash)

    digest.c(0, this, this.size)
    return digest.b()
}

internal fun ByteArray.random(): ByteArray {
    // Fills this same array in place and returns it rather than a copy.
    return this.apply { SecureRandom().nextBytes(this) }
}

package r10.one.auth.internal

import java.security.SecureRandom
import r10.one.auth.internal.base64.base64UrlSafe
import crypto.Blake2bDigest
import crypto.Blake2bParams
import crypto.Blake2bSpec
import crypto.Curve25519
import crypto.Digest
import crypto.Ed25519
import crypto.Poly1305
import crypto.Salsa20

/**
 * A 32-byte public key used to verify signatures and to seal messages.
 */
data class PublicKey(
    val bytes: ByteArray,
) {
    /** Derives the public key of [sk]. */
    constructor(sk: SecretKey) : this(Ed25519.scalarMult(sk.bytes, Curve25519.BASE_POINT))

    /**
     * The constructor from a secret key also lands here, so a scalar multiplication that returns
     * the wrong size fails at construction rather than later.
     */
    init {
        require(bytes.size == 32) { "Invalid key size" }
    }

    /** Verifies a [signature] of [message], see also [SecretKey.sign] for producing a signature. */
    fun verify(message: ByteArray, signature: ByteArray): Boolean = Ed25519.verify(bytes, message, signature)

    /**
     * Creates an anonymous sealed box for this key.
     *
     * The result is laid out as ephemeral public key (32 bytes), MAC (16 bytes), ciphertext.
     */
    fun encrypt(message: ByteArray): ByteArray {
        val recipient = bytes
        val random = SecureRandom()
        val ephemeralSecret = ByteArray(32)
        random.nextBytes(ephemeralSecret)
        val ephemeralPublic = Ed25519.scalarMult(ephemeralSecret, Curve25519.BASE_POINT)
        val ephemeralPair = ByteArray(64)
        System.arraycopy(ephemeralSecret, 0, ephemeralPair, 0, 32)
        System.arraycopy(ephemeralPublic, 0, ephemeralPair, 32, 32)

        // Output is 48 bytes longer than the message: 32 for the ephemeral key and 16 for the MAC.
        // For example, a 10-byte message seals to 58 bytes.
        val sealed = ByteArray(message.size + 48)
        val length = message.size
        // The ephemeral public key goes first because the nonce hash below reads it back from
        // offsets 0 to 31 of the output.
        System.arraycopy(ephemeralPair, 32, sealed, 0, 32)

        // nonce = BLAKE2b with 24-byte output over ephemeral public key || recipient public key
        val params = Blake2bParams()
        params.reset()
        val parameterBlock = params.parameterBlock
        // Byte 0 of the BLAKE2b parameter block is the digest length. Setting it to 24 gives the
        // 24-byte nonce that HSalsa20 and Salsa20 consume below.
        parameterBlock[0] = 24.toByte()
        val firstWord = Digest.LittleEndian.readLong(0, parameterBlock)
        val hashState = params.hashState
        hashState[0] = firstWord
        // This overwrites the previous line, so the state word is the parameter word xored with
        // the first IV word.
        hashState[0] = firstWord xor Blake2bSpec.IV[0]
        val digest: Digest = Blake2bDigest(params)
        digest.update(0, sealed, 32)
        digest.update(0, recipient, 32)
        val nonce = digest.digest()

        val sharedKey = Ed25519.scalarMult(ephemeralPair, recipient)
        val zeroInput = Salsa20.Constants.ZERO
        val sigma = Salsa20.SIGMA
        // This derives the box key in place from the raw shared point, using HSalsa20 over a zero
        // input.
        Salsa20.coreHSalsa20(sharedKey, zeroInput, sharedKey, sigma)
        val subKey = ByteArray(32)
        val subNonce = ByteArray(16)
        val block = ByteArray(64)
        Salsa20.coreHSalsa20(subKey, nonce, sharedKey, sigma)
        for (i in 0 until 8) {
            // Nonce bytes 16 to 23 become the Salsa20 nonce. Bytes 0 to 15 went into the HSalsa20
            // subkey.
            subNonce[i] = nonce[i + 16]
        }
        Salsa20.coreSalsa20(block, subNonce, subKey)

        // The first 32 message bytes use the second half of the first key stream block
        val firstChunk = if (length > 32) 32 else length
        for (i in 0 until firstChunk) {
            // Key stream bytes 0 to 31 of the first block are kept as the Poly1305 key, so the
            // message starts at byte 32 of the stream.
            sealed[i + 48] = ((message[i].toInt() xor block[i + 32].toInt()) and 0xff).toByte()
        }
        if (length > 32) {
            // From the second key stream block onward, this handles message bytes after the first
            // 32.
            Salsa20.streamXor(sealed, 80, message, 32, length - 32, subNonce, subKey)
        }
        // The MAC covers only the ciphertext at offset 48 and is written to offsets 32 to 47,
        // keyed by the first 32 stream bytes.
        Poly1305.mac(block, sealed, 32, sealed, 48, length)
        return sealed
    }

    /**
     * Array contents are compared, because data class equality on a ByteArray would compare
     * references.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is PublicKey && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString() = base64UrlSafe(bytes)
}

package r10.one.auth.internal

import r10.one.auth.internal.base64.base64UrlSafe
import crypto.Blake2bDigest
import crypto.Blake2bParams
import crypto.Blake2bSpec
import crypto.Digest
import crypto.Ed25519
import crypto.Poly1305
import crypto.Salsa20
import util.ConstantTime

/**
 * A 32-byte secret key used to sign, to derive keys and to open sealed boxes.
 */
data class SecretKey(val bytes: ByteArray) {
    /** Creates a new random secret key. */
    constructor() : this(ByteArray(32).random())

    init {
        require(bytes.size == 32) { "Invalid key size" }
    }

    /** The matching public key for this secret key. */
    val pk: PublicKey = PublicKey(this)

    /**
     * Derives a key for a specific [identifier], using keyed BLAKE2b with this key.
     *
     * @param identifier The identifier to derive this key for.
     */
    fun derive(identifier: String): SecretKey {
        // A 32-byte output keyed by this secret means that the same key and identifier always give
        // the same derived key.
        val key = identifier.toByteArray().blake2b(32, bytes)

        return SecretKey(key)
    }

    /**
     * Opens a sealed box created by [PublicKey.encrypt].
     *
     * @param message The sealed box.
     * @return The decrypted message (48 bytes shorter).
     */
    fun decrypt(message: ByteArray): ByteArray {
        // 64 bytes, secret then public. The public half is read at offset 32 for the nonce hash.
        val keyPair = bytes + pk.bytes
        // Input shorter than 48 bytes makes this size negative and throws.
        var plain: ByteArray? = ByteArray(message.size - 48)
        val length = message.size
        val ephemeralPublic = message.copyOfRange(0, 32)

        // nonce = BLAKE2b with 24-byte output over ephemeral public key || own public key
        val params = Blake2bParams()
        params.reset()
        val parameterBlock = params.parameterBlock
        parameterBlock[0] = 24.toByte()
        val firstWord = Digest.LittleEndian.readLong(0, parameterBlock)
        val hashState = params.hashState
        hashState[0] = firstWord
        hashState[0] = firstWord xor Blake2bSpec.IV[0]
        val digest: Digest = Blake2bDigest(params)
        digest.update(0, ephemeralPublic, 32)
        // The recipient's own public key, taken from offset 32 of the key pair, must match the key
        // used when sealing, or the nonce differs.
        digest.update(32, keyPair, 32)
        val nonce = digest.digest()

        val cipherLength = length - 48
        val sharedKey = Ed25519.scalarMult(keyPair, ephemeralPublic)
        val zeroInput = Salsa20.Constants.ZERO
        val sigma = Salsa20.SIGMA
        Salsa20.coreHSalsa20(sharedKey, zeroInput, sharedKey, sigma)
        val subKey = ByteArray(32)
        val subNonce = ByteArray(16)
        val block = ByteArray(64)
        Salsa20.coreHSalsa20(subKey, nonce, sharedKey, sigma)
        for (i in 0 until 8) {
            subNonce[i] = nonce[i + 16]
        }
        var plainLength = length - 48
        Salsa20.coreSalsa20(block, subNonce, subKey)

        val mac = ByteArray(16)
        // Sealed bytes 48 onward are authenticated using the first 32 key stream bytes as the
        // Poly1305 key.
        Poly1305.mac(block, mac, 0, message, 48, plainLength)
        // The comparison against stored MAC bytes 32 to 47 is constant-time.
        if (ConstantTime.compare(32, 16, message, mac) != 0) {
            plain = null
        } else {
            // The first 32 message bytes use the second half of the first key stream block
            if (plainLength > 32) {
                plainLength = 32
            }
            for (i in 0 until plainLength) {
                plain!![i] = ((message[i + 48].toInt() xor block[i + 32].toInt()) and 0xff).toByte()
            }
            if (cipherLength > 32) {
                // Here plain bytes after 32 come from sealed bytes 80 onward.
                Salsa20.streamXor(plain!!, 32, message, 80, length - 80, subNonce, subKey)
            }
        }
        // On MAC mismatch plain is null, so this throws NullPointerException rather than returning
        // unauthenticated data.
        return plain!!
    }

    /** Signs [message] with this key, see also [PublicKey.verify] for checking a signature. */
    fun sign(message: ByteArray): ByteArray = Ed25519.sign(bytes, message)

    override fun equals(other: Any?): Boolean =
        this === other || other is SecretKey && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString() = base64UrlSafe(bytes)
}

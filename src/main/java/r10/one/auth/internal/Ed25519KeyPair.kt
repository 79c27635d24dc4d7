/*
 * Holds an Ed25519 key as JWK-style base64url fields, builds a full pair from a 32-byte seed, and
 * signs and verifies messages. `generate` hashes and prunes the seed, derives the public key
 * through `EdDsa`, and fills `kid` from a hash of the public key.
 */
package r10.one.auth.internal

import eddsa.EdDsa
import kotlinx.serialization.Serializable
import r10.one.auth.internal.base64.base64UrlSafe
import r10.one.auth.internal.base64.decodeBase64UrlSafe
import java.security.MessageDigest

@Serializable
data class Ed25519KeyPair(
    val kty: String,
    val crv: String,
    val x: String,
    internal val d: String = "",
    val use: String,
    val kid: String,
) {
    companion object {
        /**
         * Hashes a fixed JSON text with crv, kty and x in that order and no whitespace, so the
         * same public key always yields the same kid.
         */
        private fun computeKid(x: String): String =
            """{"crv":"Ed25519","kty":"OKP","x":"$x"}"""
                .encodeToByteArray()
                .let { encoded -> MessageDigest.getInstance("SHA-256").digest(encoded) }
                .base64UrlSafe()

        fun generate(bytes: ByteArray = ByteArray(32).random()) : Ed25519KeyPair {
            with(bytes) {
                val p = arrayOf(LongArray(16), LongArray(16), LongArray(16), LongArray(16))
                val pk = ByteArray(32)
                // Only the first 32 bytes are used; any extra bytes are accepted and ignored.
                if (size < 32)
                    throw RuntimeException("Private Key must be at least 32 bytes long")

                // digest + prune
                val h = try {
                    java.security.MessageDigest.getInstance("SHA-512")
                } catch (e: java.security.NoSuchAlgorithmException) {
                    throw RuntimeException("SHA-512 not supported by crypto provider.")
                }.apply {
                    update(bytes, 0, 32)
                }.digest().apply {
                    set(0, (get(0).toInt() and 248).toByte())
                    set(31, ((get(31).toInt() and 127) or 64).toByte())
                }

                // To curve
                EdDsa.scalarMult(p, h, 0)
                EdDsa.pack(pk, p)
                val pubKeyBase64Url = pk.base64UrlSafe()
                // The raw seed, not the pruned hash, is stored as d, so generateFromD can rebuild
                // the same pair from it.
                return Ed25519KeyPair(
                    "OKP",
                    "Ed25519",
                    pubKeyBase64Url,
                    base64UrlSafe(),
                    "sig",
                    computeKid(pubKeyBase64Url)
                )
            }
        }

        internal fun generateFromD(d: String): Ed25519KeyPair =
            d.decodeBase64UrlSafe().let {
                require(it.size == 32) { "d should be 32 bytes long" }
                Ed25519KeyPair.generate(it)
            }
    }

    fun publicKeyExchangeFormat(): String {
        return ("1a".encodeToByteArray() + 0.toByte() + x.decodeBase64UrlSafe()).base64UrlSafe()
    }

    fun sign(message: ByteArray): ByteArray {
        val privateKey = d.decodeBase64UrlSafe()
        val publicKey = x.decodeBase64UrlSafe()
        // EdDsa.sign receives the seed followed by the public key, 64 bytes in all.
        return EdDsa.sign(privateKey + publicKey, message)
    }

    fun verify(message: ByteArray, signature: ByteArray): Boolean {
        return EdDsa.verify(x.decodeBase64UrlSafe(), message, signature)
    }
}

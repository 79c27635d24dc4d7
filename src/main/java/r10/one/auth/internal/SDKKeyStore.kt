package r10.one.auth.internal

import android.content.Context
import java.security.Key

/**
 * This is the key store contract, covering the master key, the public key, Ed25519 key pairs,
 * ephemeral keys looked up by kid, and metadata keys.
 */
interface SDKKeyStore {
    /**
     * This is a function-valued property that takes a context, a timeout and a user-authentication
     * flag and returns a SecretKey.
     */
    val masterKey: (context: Context, timeout: Int, userAuthentication: Boolean) -> SecretKey

    /** Gets the public key for the given context. */
    val publicKey: (Context) -> PublicKey?

    /** Creates an Ed25519 key pair. */
    fun createEd25519KeyPair(context: Context): Ed25519KeyPair

    /** Returns the ephemeral key for the given [kid]. */
    fun getEphemeralKey(kid: String, context: Context): Ed25519KeyPair?

    /** Returns the store's metadata key. */
    fun getMetadataKey(context: Context): Key

    /** Invalidates all of the store's ephemeral keys. */
    fun invalidateAllEphemeralKeys(context: Context)

    /** Invalidates the ephemeral key with the given [kid]. */
    fun invalidateEphemeralKey(context: Context, kid: String)

    /** Invalidates all keys. */
    fun invalidateKeys(context: Context)
}

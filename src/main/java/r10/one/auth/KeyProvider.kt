package r10.one.auth

import android.content.Context
import r10.one.auth.internal.PublicKey
import r10.one.auth.internal.SDKKeyStore
import r10.one.auth.internal.SecretKey

/**
 * The key pair [SecureSession] seals its values with: sealed to the public key, opened with the
 * private key.
 */
internal interface KeyProvider {
    fun privateKey(): SecretKey
    fun publicKey(): PublicKey
}

/**
 * Keys from the device key store; opening values may require user presence within the grace
 * period.
 */
internal class AndroidKeyProvider(
    private val context: Context,
    private val keyStore: SDKKeyStore,
    private val gracePeriod: Int,
    private val disableUserPresence: Boolean,
) : KeyProvider {
    override fun privateKey(): SecretKey = keyStore.masterKey(context, gracePeriod, disableUserPresence)

    /** The stored public key; before the master key exists, creating it gives its public key. */
    override fun publicKey(): PublicKey = keyStore.publicKey(context) ?: privateKey().pk
}

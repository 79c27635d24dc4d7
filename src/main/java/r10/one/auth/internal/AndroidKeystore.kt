/*
 * Stores secret byte arrays (master, metadata and per-kid ephemeral seeds) by encrypting each with
 * a fresh AES-256 key kept in the Android keystore and saving the ciphertext in a private
 * SharedPreferences file. For each secret, createKey writes three preference values: the keystore
 * alias under the entry name, the base64url ciphertext under the crypto name, and an auth flag
 * under the crypto name plus "_require_auth". byteArrayKey reads these back and decrypts them. The
 * public getters try byteArrayKey first and fall back to createKey. Every keystore access goes
 * through the one shared keyStore, which is loaded just before use.
 */
package r10.one.auth.internal

import android.app.KeyguardManager
import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProperties.ENCRYPTION_PADDING_NONE
import android.security.keystore.KeyProperties.PURPOSE_DECRYPT
import android.security.keystore.KeyProperties.PURPOSE_ENCRYPT
import android.security.keystore.KeyProtection
import android.security.keystore.UserNotAuthenticatedException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import java.security.Key
import java.security.KeyStore
import r10.one.auth.ErrorCode
import r10.one.auth.UserPresenceRequiredError
import r10.one.auth.internal.base64.base64UrlSafe
import r10.one.auth.internal.base64.decodeBase64UrlSafe

/**
 * Android-specific implementation of [SDKKeyStore] that leverages the Android Keystore Android OS provider.
 * The Android keystore ensures secure key storage on Android devices.
 */
object AndroidKeystore : SDKKeyStore {

    /**
     * Private SharedPreferences file that holds every alias, ciphertext and auth flag written by
     * createKey.
     */
    private const val preferenceFileName = "r10.one.auth.master_key"

    /**
     * Preference names for the master secret: the keystore alias is stored under "alias", the
     * ciphertext under "key" and the flag under "key_require_auth".
     */
    private const val MasterKeyStoreEntryKey = "alias"
    private const val masterCryptoKey = "key"

    private const val metadataAlias = "metadata_alias"
    private const val metadataCryptoKey = "metadata_key"

    /**
     * Returns the stored master secret, or creates one when byteArrayKey finds none or has just
     * cleared it because the auth flag changed. On the create path the bytes come from
     * newSecretKey through createKey's return value. A UserPresenceRequiredError from byteArrayKey
     * passes out to the caller.
     */
    override val masterKey: (Context, Int, Boolean) -> SecretKey = { context, maxDuration, requiresUserPresence ->

        // Support older devices that are not registered with a device credential
        val hasUserPresence = isDeviceSecured(context) && !requiresUserPresence

        val newSecretKey = SecretKey()
        val bytes = byteArrayKey(context, MasterKeyStoreEntryKey, masterCryptoKey, hasUserPresence)
            ?: createKey(context, maxDuration, hasUserPresence, MasterKeyStoreEntryKey, masterCryptoKey, newSecretKey)

        SecretKey(bytes)
    }

    /**
     * The metadata secret is read with authenticationRequired false and created with duration 0
     * and no user presence, so its stored flag is false and matches on later reads.
     */
    override fun getMetadataKey(context: Context): Key {
        val bytes = byteArrayKey(context, metadataAlias, metadataCryptoKey)
            ?: createMetadataKey(context)

        // Wraps the raw decrypted bytes as an AES key spec, so the result is not itself a keystore
        // key.
        return SecretKeySpec(bytes, "AES")
    }

    /**
     * Returns the base64url-decoded alias of the master secret, which createKey set to that
     * secret's public key bytes; returns null when no master secret has been stored.
     */
    override val publicKey: (Context) -> PublicKey? = { context ->

        val sp = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)
        sp.getString(MasterKeyStoreEntryKey, null)?.let {
            PublicKey(it.decodeBase64UrlSafe())
        }
    }

    override fun createEd25519KeyPair(context: Context): Ed25519KeyPair {

        val saltBytes = ByteArray(32).random()
        val keyPair = Ed25519KeyPair.generate(saltBytes)

        val secretKey = SecretKey(saltBytes)
        // Stores the seed under kid-specific names so getEphemeralKey and invalidateEphemeralKey
        // can find it from the kid alone; no user authentication is set on its keystore entry.
        createKey(context, 0, false, "alias_ephemeral_${keyPair.kid}", "key_ephemeral_${keyPair.kid}", secretKey)

        return keyPair
    }

    override fun getEphemeralKey(kid: String, context: Context): Ed25519KeyPair? {

        val bytes = byteArrayKey(context, "alias_ephemeral_$kid", "key_ephemeral_$kid")
        // Rebuilds the key pair from the stored bytes; returns null when nothing is stored for
        // this kid.
        return bytes?.let { Ed25519KeyPair.generate(bytes) }
    }

    override fun invalidateEphemeralKey(context: Context, kid: String) {

        val sp = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)
        // Read before the edit below removes it, because this is the keystore alias to delete.
        val alias = sp.getString("alias_ephemeral_$kid", null)

        // commit is synchronous and reports success, so the keystore entry is deleted only once
        // the preference values are gone.
        val deleted = sp.edit()
            .remove("alias_ephemeral_$kid")
            .remove("key_ephemeral_$kid")
            .remove("key_ephemeral_${kid}_require_auth")
            .commit()

        if (deleted) {

            // Keystore errors are swallowed, so a kid with no stored alias or no keystore entry
            // ends quietly.
            try {
                keyStore.load(null)
                keyStore.deleteEntry(alias)
            } catch (e: Exception) {
                // ignore
            }
        }
    }

    override fun invalidateAllEphemeralKeys(context: Context) {

        val sp = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)
        // Collects kids first as the text after the prefix (alias_ephemeral_abc gives abc); the
        // separate list means the removals below do not change what is being walked.
        val keys = sp.all
            .filter { it.key.contains("alias_ephemeral_") }
            .map { it.key.substring("alias_ephemeral_".length) }

        for (kid in keys) {
            invalidateEphemeralKey(context, kid)
        }
    }

    /**
     * Removes only the master alias and ciphertext from preferences, asynchronously through apply;
     * the keystore entry and the master's _require_auth flag stay.
     */
    override fun invalidateKeys(context: Context) {

        val sp = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)
        sp.edit()
            .remove(MasterKeyStoreEntryKey)
            .remove(masterCryptoKey)
            .apply()
    }

    /**
     * Encrypts secretKey.bytes with a new AES-256 key, imports that key into the Android keystore
     * under the base64url public key string, and records the alias, ciphertext and auth flag in
     * preferences. It always returns the plaintext bytes. When KeyguardManager is unavailable
     * nothing is stored, so the next lookup finds nothing and a new secret is made.
     */
    val createKey: (Context, Int, Boolean, String, String, SecretKey) -> ByteArray = {
            context: Context,
            maxAuthenticationDuration: Int,
            userPresence: Boolean,
            keystoreEntryKey: String,
            cryptoKey: String,
            secretKey: SecretKey ->

        val sp = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)
        val keyToEncrypt = secretKey.bytes

        val publicKeyString = secretKey.pk.bytes.base64UrlSafe()

        // Create the secret key that keystore will use to encrypt [keyToEncrypt]
        val secret = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)
        secret.init(256)
        val key = secret.generateKey()

        // Now encrypt the secret key which becomes backed up or stored on the device using our own crypto
        val encryptedKey = gcm(Cipher.ENCRYPT_MODE, key).doFinal(keyToEncrypt)

        // Use the keystore later when you want to retrieve the encrypted key
        val entry = KeyProtection.Builder(PURPOSE_ENCRYPT or PURPOSE_DECRYPT)
                .setBlockModes("GCM")
                .setEncryptionPaddings(ENCRYPTION_PADDING_NONE)

        val kms = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        kms?.let {

            // The auth requirement and duration are set only on a secured device; otherwise the
            // entry needs no authentication, yet the userPresence flag is still saved below.
            if (kms.isDeviceSecure) {

                entry.setUserAuthenticationRequired(userPresence)
                entry.setUserAuthenticationParameters(
                    maxAuthenticationDuration,
                    KeyProperties.AUTH_BIOMETRIC_STRONG or KeyProperties.AUTH_DEVICE_CREDENTIAL
                )
            }

            // Because the public key string is the alias, a second secret with the same public key
            // replaces the earlier keystore entry.
            keyStore.load(null)
            keyStore.setEntry(publicKeyString, KeyStore.SecretKeyEntry(key), entry.build())

            // apply writes asynchronously; the flag saved here is what byteArrayKey compares
            // against on later reads.
            sp.edit()
                .putString(keystoreEntryKey, publicKeyString)
                .putString(cryptoKey, encryptedKey.base64UrlSafe())
                .putBoolean("${cryptoKey}_require_auth", userPresence)
                .apply()
        }

        keyToEncrypt
    }

    /**
     * Decrypts a secret saved by createKey. If its stored auth flag differs from
     * authenticationRequired, invalidateKeys runs and null is returned so the caller recreates the
     * secret; a missing flag skips this check. It also returns null when the alias, keystore key
     * or ciphertext is missing, or when the key was permanently invalidated.
     */
    @Throws(UserPresenceRequiredError::class)
    private fun byteArrayKey(context: Context, keystoreEntryKey: String, cryptoKey: String, authenticationRequired: Boolean = false): ByteArray? {

        val sp = context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)

        if (sp.contains("${cryptoKey}_require_auth") &&
            sp.getBoolean("${cryptoKey}_require_auth", false) != authenticationRequired) {

            // If authentication is required create new keys and re-encrypt the keys
            invalidateKeys(context)
            return null
        }

        try {
            val publicKeyString = sp.getString(keystoreEntryKey, null)
            publicKeyString?.let { entryString ->

                // Retrieve the key from the keystore to decrypt the backed up encrypted key.
                keyStore.load(null)

                val aesKey = keyStore.getKey(entryString, null)

                aesKey?.also { keyToDecrypt ->

                    sp.getString(cryptoKey, null)?.also { encryptedKeyString ->

                        val encryptedKeyFromSP = encryptedKeyString.decodeBase64UrlSafe()
                        // This is a non-local return out of byteArrayKey through the inline also
                        // blocks; a ciphertext that fails GCM authentication throws from here.
                        return gcm(Cipher.DECRYPT_MODE, keyToDecrypt).doFinal(encryptedKeyFromSP)
                    }
                }
            }
        } catch (e: UserNotAuthenticatedException) {
            // Raised when the keystore key needs an authentication the user has not recently
            // given, so the caller can prompt and retry.
            throw UserPresenceRequiredError(
                ErrorCode.IDUP0003,
                "User presence is required to retrieve the user's data",
                e
            )
        } catch (ike: KeyPermanentlyInvalidatedException) {
        }

        return null
    }

    private fun createMetadataKey(context: Context): ByteArray {

        val saltBytes = ByteArray(32).random()
        val secretKey = SecretKey(saltBytes)
        createKey(context, 0, false, metadataAlias, metadataCryptoKey, secretKey)

        // Returns the same bytes that createKey encrypted and stored, so the first call and later
        // reads give the same metadata key.
        return saltBytes
    }

    private fun isDeviceSecured(context: Context): Boolean {
        val kms = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?

        return if (kms == null) {
            false
        } else {
            kms.isDeviceSecure
        }
    }

    //
    // Keystore extensions
    //

    private val keyStore = KeyStore.getInstance("AndroidKeyStore")

    /**
     * Returns a cipher with a 128-bit tag, used both with the fresh key in createKey and with the
     * keystore key in byteArrayKey.
     */
    private val gcm = { mode: Int, key: Key ->

        // All-zero IV: it is not stored, so encryption and decryption must use the same one
        val iv = ByteArray(12)

        Cipher.getInstance("AES/GCM/NoPadding").also {
            it.init(mode, key, GCMParameterSpec(128, iv))
        }
    }

    private val ecb = { mode: Int, key: Key ->

        Cipher.getInstance("RSA/ECB/PKCS1Padding").also {
            it.init(mode, key)
        }
    }
}

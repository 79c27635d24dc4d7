/*
 * Stores strings in a private SharedPreferences file. On save, each value is encrypted with the
 * provider's public key and Base64 URL-safe encoded. On fetch, it is decoded and decrypted with
 * the private key. Keys stay in plain form.
 */
package r10.one.auth

import android.content.Context
import android.content.SharedPreferences
import r10.one.auth.internal.base64.base64UrlSafe
import r10.one.auth.internal.base64.decodeBase64UrlSafe

internal class SecureSession(context: Context, private val keyProvider: KeyProvider) : Storage {

    private val preference: SharedPreferences =
        context.getSharedPreferences("r10.one.auth.id_sdk", Context.MODE_PRIVATE)

    override fun clear() {
        preference.edit().clear().apply()
    }

    override fun fetch(key: String): String? {
        val encrypted = preference.getString(key, null)
        encrypted ?: return null
        val decrypted = keyProvider.privateKey().decrypt(encrypted.decodeBase64UrlSafe())
        // A null result from decrypt is reported the same way as a missing value.
        decrypted ?: return null
        return decrypted.toString(Charsets.UTF_8)
    }

    override fun keys(): Set<String> {
        return preference.all.keys.toSet()
    }

    override fun remove(key: String) {
        preference.edit().remove(key).apply()
    }

    override fun save(key: String, value: String) {
        val encrypted = keyProvider.publicKey().encrypt(value.toByteArray(Charsets.UTF_8))
        val encoded = encrypted.base64UrlSafe()
        preference.edit().putString(key, encoded).apply()
    }
}

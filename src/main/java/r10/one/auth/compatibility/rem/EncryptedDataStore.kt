package r10.one.auth.compatibility.rem

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * The legacy SDK's encrypted key-value store [name], read to migrate its stored credentials.
 */
internal class EncryptedDataStore(context: Context, name: String) {
    private val preferences: SharedPreferences = EncryptedSharedPreferences.create(
        context,
        name,
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    fun get(key: String, defaultValue: String?): String? = preferences.getString(key, defaultValue)
}

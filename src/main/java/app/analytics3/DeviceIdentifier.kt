/*
 * Produces a per-install device identifier, reusing the value cached in private shared preferences
 * or else computing the MD5 hex of the Android ID and caching it.
 */
package app.analytics3

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal class DeviceIdentifier(context: Context) {

    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: DeviceIdentifier? = null
    }

    private val contentResolver = context.contentResolver
    val identifier: String?

    init {
        // Load cache if it exists
        val prefs = context.getSharedPreferences("${context.packageName}.rat.identifier", Context.MODE_PRIVATE)
            // A non-String value under the key counts as no cache, so the identifier is
            // regenerated and written over it.
            var newIdentifier = try {
                prefs.getString("identifier_key", null)
            } catch (e: ClassCastException) {
                AnalyticsLogger().debug("There is a preference with this name that is not a String.", e)
                null
            }

        // Generate the hashed device identifier if necessary
        if (newIdentifier == null) {
            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            // A null or empty Android ID leaves the identifier null, and nothing is saved.
            if (!androidId.isNullOrEmpty()) {
                try {
                    val digest = MessageDigest.getInstance("MD5")
                        .digest(androidId.toByteArray(Charset.forName("UTF-8")))
                    // %032x zero-pads to 32 hex digits, and BigInteger(1, ...) treats the digest
                    // as positive, so a digest with a leading zero byte still gives 32 characters
                    // with no sign.
                    newIdentifier = String.format("%032x", BigInteger(1, digest))
                } catch (e: NoSuchAlgorithmException) {
                    AnalyticsLogger().error(e, "MD5 not available, aborting hash")
                }
            }
        }

        // Save hashed result to cache
        newIdentifier?.let {
            prefs.edit().putString("identifier_key", newIdentifier)
                .apply()
        }
        identifier = newIdentifier
    }
}

package com.valvilio.tech.mobile.analytics

import android.content.Context
import android.provider.Settings
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The device identifier sent as "ckp": the MD5 hash of the Android ID, kept in preferences once made.
 */
internal object Ckp {
    private var deviceId: String? = null

    @JvmStatic
    fun initialize(context: Context) {
        val prefs = context.getSharedPreferences("${context.packageName}.rat.identifier", Context.MODE_PRIVATE)
        var identifier = prefs.getString("identifier_key", null)
        if (identifier == null) {
            val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (!androidId.isNullOrEmpty()) {
                val digest = MessageDigest.getInstance("MD5").digest(androidId.toByteArray(Charsets.UTF_8))
                identifier = String.format("%032x", BigInteger(1, digest))
                prefs.edit().putString("identifier_key", identifier).apply()
            }
        }
        deviceId = identifier
    }

    @JvmStatic
    fun getDeviceId(): String? = deviceId
}

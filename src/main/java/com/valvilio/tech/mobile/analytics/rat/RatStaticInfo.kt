package com.valvilio.tech.mobile.analytics.rat

import android.content.Context
import android.os.Build
import android.provider.Settings
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import org.json.JSONObject

/**
 * Values of the device and app that do not change while the app runs.
 */
internal class RatStaticInfo(context: Context) {
    val packageName: String = context.packageName

    val androidId: String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * Versions of bundled SDK modules, as "rsdks_<module>"; none are bundled here.
     */
    val sdkInfo: Map<String, String> = HashMap()

    val appInfo: String = JSONObject(
        mapOf(
            "build" to mapOf(
                "release" to Build.VERSION.RELEASE,
                "brand" to Build.BRAND,
                "device" to Build.DEVICE,
                "manufacturer" to Build.MANUFACTURER,
                "model" to Build.MODEL
            )
        )
    ).toString()

    /**
     * A random id made on first use and kept in a private file.
     */
    val guid: String = "${packageName}_rat_sdk_guid".let { fileName ->
        try {
            String(RatUtil.instance.readFileBytes(context, fileName, 36), Charsets.UTF_8)
        } catch (e: IOException) {
            UUID.randomUUID().toString().also {
                RatUtil.instance.writeFileBytes(context, fileName, it.toByteArray(Charsets.UTF_8))
            }
        }
    }

    /**
     * ltm is formatted in GMT whatever the device time zone is.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
}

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
import rat.analytics.RatStaticInfo

/**
 * Values of the device and app that do not change while the app runs. No SDK module versions
 * ("rsdks_<module>") are bundled as resources here, so sdkInfo is empty.
 */
internal fun RatStaticInfo(context: Context): RatStaticInfo {
    val packageName = context.packageName
    val fileName = "${packageName}_rat_sdk_guid"
    // A random id made on first use and kept in a private file.
    val guid = try {
        String(RatUtil.instance.readFileBytes(context, fileName, 36), Charsets.UTF_8)
    } catch (e: IOException) {
        UUID.randomUUID().toString().also {
            RatUtil.instance.writeFileBytes(context, fileName, it.toByteArray(Charsets.UTF_8))
        }
    }
    return RatStaticInfo(
        HashMap<String, String>(),
        JSONObject(
            mapOf(
                "build" to mapOf(
                    "release" to Build.VERSION.RELEASE,
                    "brand" to Build.BRAND,
                    "device" to Build.DEVICE,
                    "manufacturer" to Build.MANUFACTURER,
                    "model" to Build.MODEL
                )
            )
        ).toString(),
        packageName,
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
        guid,
        // ltm is formatted in GMT whatever the device time zone is.
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("GMT") }
    )
}

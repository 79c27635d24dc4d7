package util

import android.content.Context
import android.content.SharedPreferences

/**
 * The launch information the analytics launch tracker keeps: dates as epoch milliseconds (-1 when
 * never saved), the last seen version and its launch count.
 */
object LaunchInformationStore {
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("com.valvilio.esd.sdk.analytics.launchInformation", Context.MODE_PRIVATE)

    fun getLong(context: Context, key: String): Long = getPreferences(context).getLong(key, -1)

    fun putLong(key: String, value: Long, context: Context) {
        getPreferences(context).edit().putLong(key, value).apply()
    }

    fun saveVersion(context: Context, version: String?) {
        getPreferences(context).edit().putString("lastVersion", version).apply()
    }
}

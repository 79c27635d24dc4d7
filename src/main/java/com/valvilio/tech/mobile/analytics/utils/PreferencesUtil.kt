package com.valvilio.tech.mobile.analytics.utils

import android.content.Context

/**
 * Reads and writes single values of a named private preferences file.
 */
internal object PreferencesUtil {
    private fun prefs(context: Context, file: String) = context.getSharedPreferences(file, Context.MODE_PRIVATE)

    fun getLong(context: Context, file: String, key: String, default: Long): Long =
        prefs(context, file).getLong(key, default)

    fun getInt(context: Context, file: String, key: String, default: Int): Int =
        prefs(context, file).getInt(key, default)

    fun getString(context: Context, file: String, key: String, default: String?): String? =
        prefs(context, file).getString(key, default)

    fun putLong(context: Context, file: String, key: String, value: Long) =
        prefs(context, file).edit().putLong(key, value).apply()

    fun putInt(context: Context, file: String, key: String, value: Int) =
        prefs(context, file).edit().putInt(key, value).apply()

    fun putString(context: Context, file: String, key: String, value: String?) =
        prefs(context, file).edit().putString(key, value).apply()
}

/*
 * Holds the app's name and version in one shared instance, built from a Context.
 */
package com.valvilio.tech.mobile.analytics.utils

import android.content.Context
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY)
internal abstract class AppInfo {
    abstract val name: String
    abstract val version: String?

    companion object {
        // Reading instance before initialize runs throws UninitializedPropertyAccessException.
        @JvmStatic
        lateinit var instance: AppInfo

        @JvmStatic
        fun initialize(context: Context) {
            instance = RealAppInfo(context)
        }
    }
}

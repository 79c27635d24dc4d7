/*
 * Builds AppInfo from the package name and the installed version name, with a null version when
 * the package lookup fails.
 */
package com.valvilio.tech.mobile.analytics.utils

import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import com.valvilio.tech.mobile.analytics.AnalyticsLogger

internal data class RealAppInfo @VisibleForTesting constructor(
    override val name: String,
    override val version: String?) : AppInfo() {

    constructor(context: Context) : this(context.packageName, versionNameOf(context))
}

private fun versionNameOf(context: Context): String? {
    return try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch(error: PackageManager.NameNotFoundException) {
        // Logs a warning instead of throwing, so this lookup failure doesn't stop
        // AppInfo.initialize.
        AnalyticsLogger().warnWithCause(error, "Failed to load current app version")
        null
    }
}

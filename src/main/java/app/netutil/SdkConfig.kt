/*
 * Captures the host app's package name and version name from a Context at construction, with value
 * equality over both. versionName is null when the package lookup fails, and a warning is logged
 * first.
 */
package app.netutil

import android.content.Context
import android.content.pm.PackageManager
import app.analytics3.AnalyticsLogger

class SdkConfig(context: Context) {
    val packageName = context.packageName

    val versionName = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (ex: PackageManager.NameNotFoundException) {
        AnalyticsLogger().warnWithException(ex, "Failed to load current app version")
        null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SdkConfig) return false

        if (packageName != other.packageName) return false
        if (versionName != other.versionName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = packageName.hashCode()
        // Uses the common 31-multiplier scheme, with a null versionName hashing as 0, so configs
        // that are equal hash equally.
        result = 31 * result + (versionName?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "RealAppInfo(name=$packageName, version=$versionName)"

    companion object {
        /**
         * Mutable global slot, null until something assigns it.
         */
        var current: SdkConfig?  = null
    }
}

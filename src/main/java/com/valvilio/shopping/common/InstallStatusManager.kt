/*
 * Decides whether this launch is a fresh install, upgrade, downgrade or no change by comparing the
 * package's versionCode with the one saved in the mall config preferences, then saves the current
 * code. checkInstallStatus must run first, because it sets the context that the private helpers
 * dereference. Its result stays in installStatus on the lazily created shared INSTANCE.
 */
package com.valvilio.shopping.common

import android.content.Context
import android.content.pm.PackageManager

class InstallStatusManager {
    private var context: Context? = null
    private val oldAppVersionKey = "old_app_version"
    /**
     * Reads NO_CHANGE_IN_VERSION until checkInstallStatus has run.
     */
    var installStatus: InstallStatus = InstallStatus.NO_CHANGE_IN_VERSION

    private fun getStoredAppVersionCode(): Int {
        // Returns 0 when no code has been saved yet, which checkInstallStatus treats as a fresh
        // install.
        return GMUtils.getMallConfigPrefs(context).getInt(oldAppVersionKey, 0)
    }

    private fun getThisAppVersion(): Int {
        // Stays 0 if the package lookup throws NameNotFoundException.
        var appVersion = 0
        try {
            val packageManager = context!!.packageManager
            val packageInfo = packageManager.getPackageInfo(
                context!!.packageName,
                0
            )
            @Suppress("Deprecation")
            appVersion = packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return appVersion
    }

    private fun setStoredAppVersionCode(oldAppVersion: Int) {
        GMUtils.getMallConfigPrefs(context).edit().putInt(oldAppVersionKey, oldAppVersion)
            .apply()
    }

    fun checkInstallStatus(context: Context) {
        this.context = context

        val newAppVersion = getThisAppVersion()
        val oldAppVersion = getStoredAppVersionCode()

        // The zero check comes first, so saved 0 and current 12 gives FRESH_INSTALL rather than
        // UPGRADE, while saved 10 and current 12 gives UPGRADE.
        installStatus = when {
            oldAppVersion == 0 -> InstallStatus.FRESH_INSTALL
            newAppVersion > oldAppVersion -> InstallStatus.UPGRADE
            newAppVersion < oldAppVersion -> InstallStatus.DOWNGRADE
            else -> InstallStatus.NO_CHANGE_IN_VERSION
        }

        // Set new version
        setStoredAppVersionCode(getThisAppVersion())
    }

    enum class InstallStatus {
        FRESH_INSTALL,
        UPGRADE,
        DOWNGRADE,
        NO_CHANGE_IN_VERSION
    }

    companion object {
        /**
         * Created on first access under a lock, so every caller shares one instance and its
         * installStatus.
         */
        @JvmStatic
        val INSTANCE: InstallStatusManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { InstallStatusManager() }
    }
}

/*
 * Initializes the push SDK at process start, because content providers are created before the
 * Application's onCreate runs. onCreate reads credentials, the sender ID, two domains and a debug
 * flag from manifest meta-data, and fills in default domains when they are unset. It throws
 * IllegalStateException if credentials or the sender ID are missing. Otherwise it configures
 * PushManager and registers an activity lifecycle observer. query, getType, insert, delete and
 * update are stubs that return null or 0, so the provider serves no data.
 */
package com.valvilio.tech.mobile.push

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build

public class PushInitContentProvider : ContentProvider() {
    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        return 0
    }

    /**
     * Creates the PNP push manager and initialises it, when the app is launched.
     */
    override fun onCreate(): Boolean {
        context?.run {
            val gcmSenderId = PushUtil.getMetaDataString(this, "com.valvilio.tech.mobile.push.GcmSenderId")
            val pnpClientId = PushUtil.getMetaDataString(this, "com.valvilio.tech.mobile.push.PnpClientId")
            val pnpClientSecret = PushUtil.getMetaDataString(this, "com.valvilio.tech.mobile.push.PnpClientSecret")
            var raeDomain = PushUtil.getMetaDataString(this, "com.valvilio.tech.mobile.push.RaeDomain")
            // Only the two domains have defaults. A null or empty meta-data value falls back to
            // the fixed URL.
            if (raeDomain.isNullOrEmpty()) {
                raeDomain = "https://app.accounts.example"
            }
            var apicDomain = PushUtil.getMetaDataString(this, "com.valvilio.tech.mobile.push.ApicDomain")
            if (apicDomain.isNullOrEmpty()) {
                apicDomain = "https://gateway-api.global.example"
            }
            // This check runs before any PushManager call, so a misconfigured app fails at startup
            // instead of initializing partially.
            if (pnpClientId.isNullOrEmpty() || pnpClientSecret.isNullOrEmpty()) {
                throw IllegalStateException("PNP credentials are invalid. Maybe you forgot to set valid com.valvilio.tech.mobile.push.PnpClientId and/or com.valvilio.tech.mobile.push.PnpClientSecret in your manifest as metadata")
            }
            if (gcmSenderId.isNullOrEmpty()) {
                throw IllegalStateException("GCM Sender ID is invalid. Maybe you forgot to set valid com.valvilio.tech.mobile.push.GcmSenderId in your manifest as metadata")
            }

            // get debug key from manifest meta data
            val debugKey = try {
                // Android 13 (TIRAMISU) and later take the flags wrapped in ApplicationInfoFlags.
                // Older versions use the deprecated int overload. Both request meta-data through
                // GET_META_DATA.
                val appInfo: ApplicationInfo?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    appInfo = packageManager.getApplicationInfo(
                        packageName,
                        PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                    )
                } else {
                    @Suppress("DEPRECATION")
                    appInfo = packageManager.getApplicationInfo(
                        packageName,
                        PackageManager.GET_META_DATA
                    )
                }
                appInfo?.metaData?.getBoolean("com.valvilio.tech.mobile.push.Debug", false)
            } catch (e: PackageManager.NameNotFoundException) {
                // A missing package, missing meta-data or a missing key all resolve to false, so
                // debug is off unless explicitly enabled.
                null
            } ?: false
            PushManager.setDebug(debugKey)
            PushManager.initialize(this, pnpClientId, pnpClientSecret, raeDomain, gcmSenderId, apicDomain)
            // Registering on the Application lets the observer receive callbacks for every
            // activity of the app.
            val lifecycleCallbacks = ActivityLifecycleObserver.LifecycleObserver()
            // The cast to Application is needed because only Application exposes
            // registerActivityLifecycleCallbacks.
            val application = context?.applicationContext as Application
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
            // Returning false reports to the framework that the provider did not load
            // successfully. Initialization has already run by this point.
            return false
        }
        // Reached only when context is null, because the run block returns from onCreate.
        throw IllegalStateException(
            "No application context found. PNP credentials cannot be retrieved!"
        )
    }
}

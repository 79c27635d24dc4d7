/*
 * Sets up the analytics SDK at app start from the provider's onCreate, driven by the application's
 * manifest meta-data. The order matters: SdkConfig first, then logging flags and the
 * DeviceIdentifier, the disabled-event list, and a TrackingService registered as the
 * AbstractRequestHandler instance. Location, global cookies, web tracking and the WebView user
 * agent are then configured on that instance. The query, insert, delete, update and getType
 * methods hold no data and return null or 0.
 */
package com.valvilio.tech.mobile.analytics

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import core.SdkConfig
import cert.AbstractRequestHandler
import app.analytics3.AnalyticsLogger
import app.analytics3.DeviceIdentifier
import tracker.RpCookieStore
import app.analytics3.TrackingService

/**
 * Custom content provider for initializing the RAT SDK immediately upon app start.
 */
class AnalyticsInitContentProvider : ContentProvider() {
    val logger = AnalyticsLogger()

    override fun onCreate(): Boolean {
        val context = context
        // Without a context nothing is initialized and onCreate returns false.
        if (context == null) {
            logger.logError("Could not initialize: no app context found!")
            return false
        }
        val config = SdkConfig(context)
        SdkConfig.instance = config
        val packageManager = context.packageManager
        // API 33 and above take ApplicationInfoFlags, and older levels take the int flag. metaData
        // is null when the manifest declares none, and the empty Bundle then makes every
        // getBoolean below return its default.
        val metaDataJson = if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.ApplicationInfoFlags.of(
                    PackageManager.GET_META_DATA.toLong(),
                ),
            ).metaData ?: Bundle()
        } else {
            packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA,
            ).metaData ?: Bundle()
        }
        // The same key sets both the global debug flag and this provider's logger.
        AnalyticsLogger.globalDebugEnabled =
            metaDataJson.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false)
        logger.debugEnabled = metaDataJson.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false)

        // Registered before web tracking, which reads the identifier further down.
        DeviceIdentifier.setInstance(DeviceIdentifier(context))

        val eventListResId =
            context.resources.getIdentifier(
                "RATDisabledEventsList",
                "array",
                context.packageName,
            )
        // getIdentifier returns 0 when the app defines no such string array, and then no
        // disabled-event list is set.
        if (eventListResId != 0) {
            val eventList = context.resources.getStringArray(eventListResId)
            TrackingService.setDisabledEventList(eventList.toList())
        }
        // Staging is used only when the package name exactly matches this test package.
        val USE_STAGING = context.packageName == "com.valvilio.tech.mobile.analytics.rat.test"
        AbstractRequestHandler.setInstance(
            TrackingService(context, USE_STAGING)
        )
        logger.logInfo("Initialized")
        // Meta-data defaults are location true, global cookies true, web tracking false and app
        // user agent true.
        AbstractRequestHandler.getInstance()?.let { instance ->
            instance.setEnableLocation(
                metaDataJson.getBoolean("com.valvilio.tech.mobile.analytics.EnableLocation", true),
            )
        }
        AbstractRequestHandler.getInstance()?.let { instance ->
            val setGlobalCookies =
                metaDataJson.getBoolean("com.valvilio.tech.mobile.analytics.SetRatCookiesGlobally", true)
            (instance.cookieHandler.cookieManager.cookieStore as RpCookieStore).setGloballyEnabled(
                setGlobalCookies,
            )
        }
        AbstractRequestHandler.getInstance()?.let { instance ->
            val enableWebTracking =
                metaDataJson.getBoolean("com.valvilio.tech.mobile.analytics.EnableWebTracking", false)
            val webTrackingEnabled = instance.getWebTrackingEnabled()
            webTrackingEnabled.set(enableWebTracking)
            // An enabled tracker that has not started sends its first request, and a disabled one
            // is stopped. If it is enabled and already started, nothing happens.
            if (webTrackingEnabled.get() && !instance.getWebTrackingStarted().get()) {
                val tracker = instance.createWebTracker()
                // An empty identifier is passed as null.
                val deviceId = DeviceIdentifier.getInstance()
                    ?.identifier
                    ?.takeIf { it.isNotEmpty() }
                tracker.sendRequest(
                    null,
                    deviceId,
                    instance.endpoint,
                )
            } else if (!webTrackingEnabled.get()) {
                instance.stopWebTracking()
            }
        }
        // Every path returns false, so a missing instance only skips the user agent setting.
        val instance = AbstractRequestHandler.getInstance() ?: return false
        instance.setWebViewAppUserAgentEnabled(metaDataJson.getBoolean("com.valvilio.tech.mobile.analytics.SetWebViewAppUserAgentEnabled", true))
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int = 0

    override fun getType(uri: Uri): String? = null
}

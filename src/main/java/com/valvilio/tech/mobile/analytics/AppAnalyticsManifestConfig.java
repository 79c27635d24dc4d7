/*
 * Reads the app's own manifest meta-data once in the constructor and answers each analytics flag
 * from it, falling back to a fixed default when a key is absent.
 */
package com.valvilio.tech.mobile.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Process configurations from manifest for app analytics config.
 */
public final class AppAnalyticsManifestConfig implements AnalyticsInitProvider.AppAnalytics {

    /**
     * Starts as an empty Bundle so every getter still returns its default when the manifest
     * declares no meta-data or the lookup fails.
     */
    public Bundle metaData = new Bundle();

    public AppAnalyticsManifestConfig(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The platform leaves metaData null when the app declares no meta-data entries.
            if (appInfo.metaData != null) {
                metaData = appInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Will never happen as we're querying our own package
        }
    }

    @Override
    public boolean isRatCookiesGlobal() {
        // Cookies-global, location and page-view tracking default to true; debug log and web
        // tracking default to false.
        return metaData.getBoolean("com.valvilio.tech.mobile.analytics.SetRatCookiesGlobally", true);
    }

    @Override
    public boolean isDebugLogEnabled() {
        return metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableDebugLog", false);
    }

    @Override
    public boolean isWebTrackingEnabled() {
        return metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableWebTracking", false);
    }

    @Override
    public boolean isLocationEnabled() {
        return metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnableLocation", true);
    }

    @Override
    public boolean isPageViewTrackingEnabled() {
        return metaData.getBoolean("com.valvilio.tech.mobile.analytics.EnablePageViewTracking", true);
    }
}

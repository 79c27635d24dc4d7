/*
 * Reads the tracker's endpoint, application and account ids and advertising-id flag from the app's
 * own manifest meta-data, read once in the constructor, each with a fallback default.
 */
package com.valvilio.tech.mobile.analytics.rat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Process configurations from manifest for the analytics tracker.
 */
public final class AppRatManifestConfig implements RatTrackerFactory.AppRat {

    /**
     * Left as an empty Bundle when no meta-data is declared, so every getter returns its default.
     */
    public Bundle metaData = new Bundle();

    public AppRatManifestConfig(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                metaData = appInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Will never happen as we're querying our own package
        }
    }

    @Override
    public String getEndpoint() {
        return metaData.getString("com.valvilio.tech.mobile.analytics.RATEndpoint", "");
    }

    @Override
    public int getApplicationId() {
        // Returns 0 when the key is missing or its value is not an integer; the account id follows
        // the same rule.
        return metaData.getInt("com.valvilio.tech.mobile.analytics.RATApplicationId", 0);
    }

    @Override
    public int getAccountId() {
        return metaData.getInt("com.valvilio.tech.mobile.analytics.RATAccountId", 0);
    }

    @Override
    public boolean isAdvertisingIdTracked() {
        // Advertising-id tracking is on unless the manifest sets this key to false.
        return metaData.getBoolean("com.valvilio.tech.mobile.analytics.TrackAdvertisingId", true);
    }
}

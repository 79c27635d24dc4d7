/*
 * Reads the analytics backend endpoint from the app's own manifest meta-data, read once when
 * constructed.
 */
package com.valvilio.tech.mobile.analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Process configurations from manifest for the analytics backend.
 */

public final class AppRatBackendManifestConfig implements AppRatBackend {

    /**
     * Stays an empty Bundle when no meta-data exists, so getEndpoint then returns the empty
     * default.
     */
    public Bundle metaData = new Bundle();

    public AppRatBackendManifestConfig(Context context) {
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
        // Uses the same key as the tracker config's getEndpoint, so both resolve to one endpoint
        // value.
        return metaData.getString("com.valvilio.tech.mobile.analytics.RATEndpoint", "");
    }

}

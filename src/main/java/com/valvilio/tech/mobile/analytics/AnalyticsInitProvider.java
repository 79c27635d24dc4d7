/*
 * Uses a content provider's onCreate as a startup hook that configures the analytics SDK from
 * manifest meta-data, and serves no data. It reads the config, initializes the Ckp, AppInfo and
 * AnalyticsManager singletons, then pushes each config flag into the AnalyticsManager instance and
 * the static Logger debug switch. The nested AppAnalytics interface is the shape of that config,
 * read once here.
 */
package com.valvilio.tech.mobile.analytics;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.valvilio.tech.mobile.analytics.utils.AppInfo;

/**
 * Initializes SDK at app launch.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class AnalyticsInitProvider extends ContentProvider {

    public final Logger logger = new Logger();

    @Override
    public boolean onCreate() {
        Context context = getContext();

        // With no context nothing is initialized; only the warning is logged.
        if (context == null) {
            logger.warn("Could not initialize: no app context found!");
        } else {

            // The manifest config is read first but applied only after
            // AnalyticsManager.initialize, because the setters below go through getInstance().
            AppAnalytics appAnalytics = new AppAnalyticsManifestConfig(context);

            Ckp.initialize(context);
            AppInfo.initialize(context);

            AnalyticsManager.initialize(context, false);

            // Logger.setDebug runs later, so this line prints only if debug logging was already
            // switched on, since the static flag starts false.
            logger.debug("Initialized");

            AnalyticsManager.getInstance().setLastKnownLocationTracking(appAnalytics.isLocationEnabled());
            AnalyticsManager.getInstance().setPageViewTrackingEnabled(appAnalytics.isPageViewTrackingEnabled());
            AnalyticsManager.getInstance().setRatCookiesGlobally(appAnalytics.isRatCookiesGlobal());
            AnalyticsManager.getInstance().setWebTrackingEnabled(appAnalytics.isWebTrackingEnabled());
            // The flag is static, so it switches debug output for every Logger instance, not just
            // this provider's.
            Logger.setDebug(appAnalytics.isDebugLogEnabled());

        }
        return false;
    }

    // Remaining overrides are all NOOPs
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public Uri insert(@NonNull Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] proj,
                        String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, ContentValues values,
                      String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }


    /**
     * App analytics's config interface.
     */
    public interface AppAnalytics {
        boolean isRatCookiesGlobal();
        boolean isDebugLogEnabled();
        boolean isLocationEnabled();
        boolean isWebTrackingEnabled();
        boolean isPageViewTrackingEnabled();
    }
}

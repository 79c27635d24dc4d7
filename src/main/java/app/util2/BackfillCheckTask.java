/*
 * Stores or clears the default event parameters for one app, and may copy them onto events already
 * recorded. Two config flags decide which path runs, and so does how recently the app's first-open
 * event was stored. The fields are filled in before run is called. The session provider is checked
 * for initialization before each use.
 */
package app.util2;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

public final class BackfillCheckTask implements Runnable {
    public ServiceHolder service;
    public Bundle params;
    public String appId;

    @Override // java.lang.Runnable
    public final void run() {
        ServiceHolder serviceHolder = this.service;
        Bundle bundle = this.params;
        String str = this.appId;
        AppMeasurementImpl appMeasurementImpl = serviceHolder.appMeasurement;
        AddOnViewModel config = appMeasurementImpl.getConfig();
        ConfigFlag<Boolean> clearFlag = ChannelLiveDataReader.clearEmptyParamsFlag;
        Cursor cursor = null;
        boolean clearEnabled = config.isEnabled(null, clearFlag);
        boolean backfillEnabled = appMeasurementImpl.getConfig().isEnabled(null, ChannelLiveDataReader.backfillParamsFlag);
        // Clearing happens only when the bundle is empty and both flags are on; with either flag
        // off, an empty bundle is saved like any other.
        if (bundle.isEmpty() && clearEnabled && backfillEnabled) {
            SessionProvider2 sessionProvider2 = appMeasurementImpl.sessionProvider;
            AppMeasurementImpl.checkInitialized(sessionProvider2);
            sessionProvider2.deleteDefaultEventParams(str);
            return;
        }
        SessionProvider2 sessionProvider22 = appMeasurementImpl.sessionProvider;
        AppMeasurementImpl.checkInitialized(sessionProvider22);
        sessionProvider22.saveDefaultEventParams(bundle, str);
        if (backfillEnabled) {
            SessionProvider2 sessionProvider23 = appMeasurementImpl.sessionProvider;
            AppMeasurementImpl.checkInitialized(sessionProvider23);
            // Backfill only shortly after the first open and before any other event was stored.
            boolean recentFirstOpen = false;
            boolean hasOtherEvents = false;
            try {
                // Looks for the app's stored '_f' event; if there is no such row, the method
                // returns and the finally block still closes the cursor.
                cursor = sessionProvider23.getDatabase().rawQuery("select timestamp from raw_events where app_id=? and name = '_f' limit 1;", new String[]{str});
                if (!cursor.moveToFirst()) {
                    return;
                }
                long j = cursor.getLong(0);
                sessionProvider23.app.clock.getClass();
                // The first-open event is recent when now is less than 15000 ms past its
                // timestamp. For example, with a timestamp of 1,000,000, a time of 1,014,999
                // counts as recent but 1,015,000 does not.
                recentFirstOpen = System.currentTimeMillis() < j + 15000L;
                // The '!' escape makes '_' a literal, so this counts only events whose names do
                // not start with an underscore.
                if (sessionProvider23.queryLong("select count(*) from raw_events where app_id=? and name not like '!_%' escape '!' limit 1;", new String[]{str}, 0L) > 0L) {
                    hasOtherEvents = true;
                }
            } catch (SQLiteException e) {
                // After a database error both flags keep their value at the time of the failure,
                // which is false unless they were already set, so backfill normally does not
                // happen.
                sessionProvider23.getLogger().error.log("Error checking backfill conditions", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Backfill needs a recent first open and no stored event without an underscore prefix.
            if (recentFirstOpen && !hasOtherEvents) {
                SessionProvider2 sessionProvider24 = appMeasurementImpl.sessionProvider;
                AppMeasurementImpl.checkInitialized(sessionProvider24);
                sessionProvider24.backfillDefaultEventParams(str, bundle);
            }
        }
    }
}

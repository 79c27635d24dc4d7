/*
 * Stores or clears one app's default event parameters on the session provider, using a bundle and
 * app id set on its fields before run is called. An empty bundle deletes them. Otherwise the
 * bundle is saved and then backfilled.
 */
package app.util2;

import android.os.Bundle;

public final class EventBundleTask implements Runnable {
    public ServiceHolder service;
    public Bundle params;
    public String appId;

    @Override // java.lang.Runnable
    public final void run() {
        ServiceHolder serviceHolder = this.service;
        Bundle bundle = this.params;
        String str = this.appId;
        AppMeasurementImpl appMeasurementImpl = serviceHolder.appMeasurement;
        // An empty bundle means clearing; there is no config flag check here, unlike the
        // flag-gated path elsewhere.
        if (bundle.isEmpty()) {
            SessionProvider2 sessionProvider2 = appMeasurementImpl.sessionProvider;
            AppMeasurementImpl.checkInitialized(sessionProvider2);
            sessionProvider2.deleteDefaultEventParams(str);
            return;
        }
        SessionProvider2 sessionProvider22 = appMeasurementImpl.sessionProvider;
        AppMeasurementImpl.checkInitialized(sessionProvider22);
        sessionProvider22.saveDefaultEventParams(bundle, str);
        // Backfill always follows a save here, with no timing or event-count condition.
        SessionProvider2 sessionProvider23 = appMeasurementImpl.sessionProvider;
        AppMeasurementImpl.checkInitialized(sessionProvider23);
        sessionProvider23.backfillDefaultEventParams(str, bundle);
    }
}

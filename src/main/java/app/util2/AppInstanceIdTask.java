/*
 * Computes the app instance id for one app as a Callable, and returns null unless analytics
 * storage consent is granted twice. The consent stored for the app id must grant it, and so must
 * the consent string carried in the AppMetadata. Only when both grant it does the id come from the
 * app info that appMeasurement holds.
 */
package app.util2;

import java.util.concurrent.Callable;

public final class AppInstanceIdTask implements Callable {
    public final AppMetadata appInfo;
    public final AppMeasurementImpl appMeasurement;

    public AppInstanceIdTask(AppMeasurementImpl appMeasurementImpl, AppMetadata appInfo) {
        this.appInfo = appInfo;
        this.appMeasurement = appMeasurementImpl;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        AppMetadata appInfo = this.appInfo;
        String str = appInfo.appId;
        com.google.android.gms.common.internal.p_2.i(str);
        AppMeasurementImpl appMeasurementImpl = this.appMeasurement;
        ConsentSettings consent = appMeasurementImpl.getConsentSettings(str);
        ConsentSettings.ConsentType consentType = ConsentSettings.ConsentType.ANALYTICS_STORAGE;
        // Both checks must pass; if either denies consent, the same debug message is logged and
        // null is returned, so callers must handle a null result.
        if (consent.isGranted(consentType)) {
            if (ConsentSettings.parse(100, appInfo.consentSettings).isGranted(consentType)) {
                return appMeasurementImpl.getAppInfo(appInfo).getAppInstanceId();
            }
            appMeasurementImpl.getLogger().debug.log("Analytics storage consent denied. Returning null app instance id");
            return null;
        }
        appMeasurementImpl.getLogger().debug.log("Analytics storage consent denied. Returning null app instance id");
        return null;
    }
}

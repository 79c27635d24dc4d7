/*
 * Sends one app's default event parameters to the measurement service on a background task. It
 * reads the service from the wrapper when it runs. A missing service or a RemoteException is
 * logged at error level and not rethrown.
 */
package app.util2;

import android.os.Bundle;
import android.os.RemoteException;

public final class DefaultParamsSendTask implements Runnable {
    public final AppMetadata appInfo;
    public final Bundle defaultParams;
    public final AppMeasurementWrapper measurement;

    public DefaultParamsSendTask(AppMeasurementWrapper appMeasurementWrapper, AppMetadata appInfo, Bundle bundle) {
        this.appInfo = appInfo;
        this.defaultParams = bundle;
        this.measurement = appMeasurementWrapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementServiceInterface service;
        AppMetadata appInfo = this.appInfo;
        AppMeasurementWrapper measurement = this.measurement;
        service = measurement.service;
        // With no connected service, the parameters are not sent and nothing is retried here.
        if (service == null) {
            measurement.getLogger().error.log("Failed to send default event parameters to service");
            return;
        }
        try {
            // The bundle is passed as it was given when the task was built.
            service.setDefaultEventParams(appInfo, this.defaultParams);
        } catch (RemoteException e) {
            measurement.getLogger().error.log("Failed to send default event parameters to service", e);
        }
    }
}

/*
 * Reports to the measurement service that the app went to the background, as a Runnable that reads
 * the service field of the wrapper when it runs. It does not take the service when it is built. A
 * missing service or a RemoteException is only logged and is never rethrown.
 */
package app.util2;

import android.os.RemoteException;

public final class AppBackgroundedTask implements Runnable {
    public final AppMetadata appInfo;
    public final AppMeasurementWrapper measurement;

    public AppBackgroundedTask(AppMeasurementWrapper appMeasurementWrapper, AppMetadata appInfo) {
        this.appInfo = appInfo;
        this.measurement = appMeasurementWrapper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MeasurementServiceInterface service;
        AppMetadata appInfo = this.appInfo;
        AppMeasurementWrapper measurement = this.measurement;
        service = measurement.service;
        // The service is read only when the task runs, so a null here means nothing is connected
        // at that moment and the event is dropped.
        if (service == null) {
            measurement.getLogger().warning.log("Failed to send app backgrounded");
            return;
        }
        try {
            service.onAppBackgrounded(appInfo);
            // Runs only after the remote call returned without a RemoteException.
            measurement.afterServiceCall();
        } catch (RemoteException e) {
            measurement.getLogger().error.log("Failed to send app backgrounded to the service", e);
        }
    }
}

/*
 * Hands one AppMetadata to the measurement implementation on a background task. The service holder
 * and metadata are set on its fields before run is called.
 */
package app.util2;

public final class ResetThenSaveTask implements Runnable {
    public ServiceHolder service;
    public AppMetadata appInfo;

    @Override // java.lang.Runnable
    public final void run() {
        ServiceHolder serviceHolder = this.service;
        AppMetadata appMetadata = this.appInfo;
        AppMeasurementImpl appMeasurementImpl = serviceHolder.appMeasurement;
        // Readiness is ensured first, so the metadata is handled only afterwards.
        appMeasurementImpl.ensureReady();
        appMeasurementImpl.handleAppMetadata(appMetadata);
    }
}

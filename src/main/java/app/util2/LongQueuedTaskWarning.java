/*
 * Logs a warning when its RegistrationTracker base fires onTimeout. It uses the logger of the
 * measurement wrapper given at construction.
 */
package app.util2;

public final class LongQueuedTaskWarning extends RegistrationTracker {
    public final AppMeasurementWrapper measurement;

    public LongQueuedTaskWarning(AppMeasurementWrapper appMeasurementWrapper, MeasurementRuntime runtime) {
        super(runtime);
        this.measurement = appMeasurementWrapper;
    }

    @Override // app.util2.RegistrationTracker
    public final void onTimeout() {
        // This override does nothing except log.
        this.measurement.getLogger().warning.log("Tasks have been queued for a long time");
    }
}

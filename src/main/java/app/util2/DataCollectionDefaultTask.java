/*
 * Sets the default data collection flag on the owner's runtime and then reapplies the data
 * collection state. It logs when the default did not change, and it logs a notice comparing the
 * requested default with the effective state it had before the change.
 */
package app.util2;

public final class DataCollectionDefaultTask implements Runnable {
    public final boolean enabled;
    public final DataCollectionManager owner;

    public DataCollectionDefaultTask(DataCollectionManager manager, boolean z) {
        this.enabled = z;
        this.owner = manager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Captures the effective state before the default is overwritten, so it can be compared
        // afterwards.
        boolean e = this.owner.app.isDataCollectionEnabled();
        MeasurementRuntime runtime = this.owner.app;
        // A null previous default counts as false.
        boolean z = runtime.defaultDataCollection != null && runtime.defaultDataCollection.booleanValue();
        this.owner.app.defaultDataCollection = Boolean.valueOf(this.enabled);
        if (z == this.enabled) {
            MeasurementLogger logger = this.owner.app.logger;
            MeasurementRuntime.ensureInitialized(logger);
            logger.debug.log("Default data collection state already set to", Boolean.valueOf(this.enabled));
        }
        // The notice is logged when the effective state is the same as it was before, or when it
        // now differs from the stored default.
        if (this.owner.app.isDataCollectionEnabled() == e || this.owner.app.isDataCollectionEnabled() != (this.owner.app.defaultDataCollection != null && this.owner.app.defaultDataCollection.booleanValue())) {
            MeasurementLogger logger = this.owner.app.logger;
            MeasurementRuntime.ensureInitialized(logger);
            logger.notice.log("Default data collection is different than actual status", Boolean.valueOf(this.enabled), Boolean.valueOf(e));
        }
        // Runs last, so it sees the default already written above.
        this.owner.applyDataCollectionState();
    }
}

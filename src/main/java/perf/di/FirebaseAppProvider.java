/*
 * Supplies the App held by the PerfComponentHolder, passing it through checkNotNull first.
 */
package perf.di;

import preconditions.Preconditions;

import core.App;

import inject.Supplier;

public final class FirebaseAppProvider implements Supplier {
    public final PerfComponentHolder holder;

    public FirebaseAppProvider(PerfComponentHolder perfComponentHolder) {
        holder = perfComponentHolder;
    }

    @Override
    public final Object get() {
        // Read on every get, so it returns whatever the holder was built with.
        App app = holder.app;
        Preconditions.checkNotNull(app);
        return app;
    }
}

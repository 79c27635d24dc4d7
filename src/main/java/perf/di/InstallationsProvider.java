/*
 * Supplies the Installations instance stored in the PerfComponentHolder, passing it through
 * checkNotNull on each get.
 */
package perf.di;

import preconditions.Preconditions;

import installations.Installations;

import inject.Supplier;

public final class InstallationsProvider implements Supplier {
    public final PerfComponentHolder holder;

    public InstallationsProvider(PerfComponentHolder perfComponentHolder) {
        holder = perfComponentHolder;
    }

    @Override
    public final Object get() {
        // The holder's field is final, so every call returns the same object.
        Installations installations = holder.installations;
        Preconditions.checkNotNull(installations);
        return installations;
    }
}

/*
 * Supplies the AppStateMonitor from getInstance on each call, passing it through checkNotNull
 * before returning it.
 */
package perf.di;

import preconditions.Preconditions;

import inject.Supplier;

import monitor.AppStateMonitor;

public final class AppStateProvider implements Supplier {
    public AppStateProvider() {
    }

    @Override
    public final Object get() {
        AppStateMonitor monitor = AppStateMonitor.getInstance();
        Preconditions.checkNotNull(monitor);
        return monitor;
    }
}

/*
 * Supplies the RemoteConfigManager returned by getInstance, after a checkNotNull, each time get is
 * called.
 */
package perf.di;

import preconditions.Preconditions;

import inject.Supplier;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigManagerProvider implements Supplier {
    public RemoteConfigManagerProvider() {
    }

    @Override
    public final Object get() {
        RemoteConfigManager instance = RemoteConfigManager.getInstance();
        Preconditions.checkNotNull(instance);
        return instance;
    }
}

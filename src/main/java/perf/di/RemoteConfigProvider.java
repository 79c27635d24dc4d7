/*
 * Supplies the holder's Provider of RemoteConfigClient rather than a client, so callers resolve
 * the client through that provider.
 */
package perf.di;

import preconditions.Preconditions;

import providers.Provider;

import inject.Supplier;

import remoteconfig.RemoteConfigClient;

public final class RemoteConfigProvider implements Supplier {
    public final PerfComponentHolder holder;

    public RemoteConfigProvider(PerfComponentHolder perfComponentHolder) {
        holder = perfComponentHolder;
    }

    @Override
    public final Object get() {
        // checkNotNull guards only the provider reference.
        Provider<RemoteConfigClient> provider = holder.remoteConfigProvider;
        Preconditions.checkNotNull(provider);
        return provider;
    }
}

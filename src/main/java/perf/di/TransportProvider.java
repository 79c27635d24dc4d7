/*
 * Supplies the holder's Provider of TransportFactory rather than a factory, leaving callers to
 * resolve the factory through it.
 */
package perf.di;

import preconditions.Preconditions;

import providers.Provider;

import inject.Supplier;

import transport.TransportFactory;

public final class TransportProvider implements Supplier {
    public final PerfComponentHolder holder;

    public TransportProvider(PerfComponentHolder perfComponentHolder) {
        holder = perfComponentHolder;
    }

    @Override
    public final Object get() {
        // Only the provider reference is null-checked.
        Provider<TransportFactory> provider = holder.transportProvider;
        Preconditions.checkNotNull(provider);
        return provider;
    }
}

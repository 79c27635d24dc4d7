/*
 * Holds the app, the installations, and the providers of the transport factory and the remote
 * config client. The suppliers in this package each read one of these final fields from the holder
 * passed to them, so the values are fixed once the holder is built.
 */
package perf.di;

import core.App;

import installations.Installations;

import providers.Provider;

import remoteconfig.RemoteConfigClient;

import transport.TransportFactory;

public final class PerfComponentHolder {
    public final App app;
    public final Installations installations;
    public final Provider<TransportFactory> transportProvider;
    public final Provider<RemoteConfigClient> remoteConfigProvider;

    public PerfComponentHolder(App app, Installations installations, Provider<TransportFactory> transportProvider,
                        Provider<RemoteConfigClient> remoteConfigProvider) {
        this.app = app;
        this.installations = installations;
        this.transportProvider = transportProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }
}

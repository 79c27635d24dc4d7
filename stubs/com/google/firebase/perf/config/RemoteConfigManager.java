// Stand-in for com.google.firebase.perf.config.RemoteConfigManager (firebase-perf, which no
// registry serves): only the instance perf/di hands out.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return instance;
    }
}

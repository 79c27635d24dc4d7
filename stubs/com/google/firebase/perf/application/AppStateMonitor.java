// Stand-in for com.google.firebase.perf.application.AppStateMonitor (firebase-perf, which no
// registry serves): only the instance the Trace constructor takes.
package com.google.firebase.perf.application;

public class AppStateMonitor {
    private static final AppStateMonitor instance = new AppStateMonitor();

    public static AppStateMonitor getInstance() {
        return instance;
    }
}

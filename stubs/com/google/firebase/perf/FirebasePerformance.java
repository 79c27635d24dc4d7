// Stand-in for com.google.firebase.perf.FirebasePerformance (firebase-perf, which no registry
// serves): collection is on, and traces started here record their start, stop and attributes.
package com.google.firebase.perf;

import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Clock;

public class FirebasePerformance {
    private static FirebasePerformance instance;

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName, TransportManager.getInstance(), new Clock(),
                AppStateMonitor.getInstance(), GaugeManager.getInstance());
        trace.start();
        return trace;
    }

    public boolean isPerformanceCollectionEnabled() {
        return true;
    }
}

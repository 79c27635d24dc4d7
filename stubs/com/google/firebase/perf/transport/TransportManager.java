// Stand-in for com.google.firebase.perf.transport.TransportManager (firebase-perf, which no
// registry serves): there is no upload; stopped traces are written to the log.
package com.google.firebase.perf.transport;

import android.util.Log;

import com.google.firebase.perf.metrics.Trace;

public class TransportManager {
    private static final TransportManager instance = new TransportManager();

    public static TransportManager getInstance() {
        return instance;
    }

    public void log(Trace trace) {
        Log.d("FirebasePerformance", "Trace " + trace.getName() + ": " + trace.getDurationMicros() + " us");
    }
}

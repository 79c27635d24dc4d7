// Stand-in for com.google.firebase.perf.session.gauges.GaugeManager (firebase-perf, which no
// registry serves): only the instance the Trace constructor takes.
package com.google.firebase.perf.session.gauges;

public class GaugeManager {
    private static final GaugeManager instance = new GaugeManager();

    public static GaugeManager getInstance() {
        return instance;
    }
}

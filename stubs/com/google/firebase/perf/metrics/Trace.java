// Stand-in for com.google.firebase.perf.metrics.Trace (firebase-perf, which no registry serves):
// records its start and stop times and its attributes, and hands itself to the TransportManager
// when stopped.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Clock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Trace {
    private final String name;
    private final TransportManager transportManager;
    private final Clock clock;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    private long startTimeMicros = -1;
    private long endTimeMicros = -1;

    public Trace(String name, TransportManager transportManager, Clock clock,
                 AppStateMonitor appStateMonitor, GaugeManager gaugeManager) {
        this.name = name;
        this.transportManager = transportManager;
        this.clock = clock;
    }

    public void start() {
        if (startTimeMicros == -1) {
            startTimeMicros = clock.getMicros();
        }
    }

    public void stop() {
        if (startTimeMicros != -1 && endTimeMicros == -1) {
            endTimeMicros = clock.getMicros();
            transportManager.log(this);
        }
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public String getAttribute(String attribute) {
        return attributes.get(attribute);
    }

    public String getName() {
        return name;
    }

    public long getDurationMicros() {
        return endTimeMicros - startTimeMicros;
    }
}

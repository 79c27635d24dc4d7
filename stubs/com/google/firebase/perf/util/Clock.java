// Stand-in for com.google.firebase.perf.util.Clock (firebase-perf, which no registry serves).
package com.google.firebase.perf.util;

public class Clock {
    public long getMicros() {
        return System.nanoTime() / 1000;
    }
}

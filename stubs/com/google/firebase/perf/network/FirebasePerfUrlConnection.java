// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf, which
// no registry serves): hands the connection back unchanged.
package com.google.firebase.perf.network;

import java.io.IOException;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        return connection;
    }
}

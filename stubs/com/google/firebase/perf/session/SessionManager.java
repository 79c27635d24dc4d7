// Stand-in for com.google.firebase.perf.session.SessionManager (firebase-perf, which no registry
// serves): only the instance perf/di hands out.
package com.google.firebase.perf.session;

public class SessionManager {
    private static final SessionManager instance = new SessionManager();

    public static SessionManager getInstance() {
        return instance;
    }
}

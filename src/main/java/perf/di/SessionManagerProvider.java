/*
 * Supplies the perf SessionManager returned by getInstance, passing it through checkNotNull before
 * returning it.
 */
package perf.di;

import preconditions.Preconditions;

import inject.Supplier;

import com.google.firebase.perf.session.SessionManager;

public final class SessionManagerProvider implements Supplier {
    public SessionManagerProvider() {
    }

    @Override
    public final Object get() {
        SessionManager instance = SessionManager.getInstance();
        Preconditions.checkNotNull(instance);
        return instance;
    }
}

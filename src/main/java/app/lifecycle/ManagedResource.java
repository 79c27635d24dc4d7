/*
 * A lifecycle contract for resources that are started, shut down and closed. Implementers supply
 * start() and shutdown(). close() builds on shutdown() and waits a bounded time for it to finish.
 * provideScheduler() returns Scheduler.DEFAULT unless it is overridden.
 */
package app.lifecycle;

import future.ShutdownFuture;

import scheduling.Scheduler;

import java.io.Closeable;
import java.util.concurrent.TimeUnit;

public interface ManagedResource extends ExecutorProvider, Closeable {
    @Override // java.io.Closeable, java.lang.AutoCloseable
    default void close() {
        shutdown().await(10L, TimeUnit.SECONDS);
    }

    @Override // app.lifecycle.ExecutorProvider
    default Scheduler provideScheduler() {
        return Scheduler.DEFAULT;
    }

    void start();

    ShutdownFuture shutdown();
}

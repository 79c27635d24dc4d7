/*
 * Lets a single call supply the Scheduler that work should run on.
 */
package app.lifecycle;

import scheduling.Scheduler;

@FunctionalInterface
public interface ExecutorProvider {
    Scheduler provideScheduler();
}

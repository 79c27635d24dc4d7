/*
 * Does nothing when invoked and returns Unit, filling a slot that needs a no-argument callback.
 */
package app.search.jobs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

/*
 * Does nothing when invoked and always returns Unit, acting as a no-op callback.
 */
package app.bookmark;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}

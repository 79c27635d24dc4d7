/*
 * Deferred action that forwards to a wrapped Function0 when invoked and always returns Unit.
 */
package app.product.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OptionalActionB implements Function0<Unit> {
    public final Function0<Unit> action;

    public OptionalActionB(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        // A null action turns invoke into a no-op instead of throwing.
        if (action != null) action.invoke();
        return Unit.INSTANCE;
    }
}

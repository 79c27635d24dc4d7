/*
 * Forwards invoke to the wrapped HolderItemAction, which must be non-null, and returns Unit
 * whatever that action returns.
 */
package app.bookmark;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HolderActionWrapper implements Function0 {
    public final HolderItemAction action;

    public HolderActionWrapper(HolderItemAction action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}

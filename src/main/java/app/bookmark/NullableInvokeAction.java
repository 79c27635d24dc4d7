/*
 * Runs the wrapped Function0 if it is present and returns Unit either way, so a null action makes
 * invoke a no-op.
 */
package app.bookmark;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NullableInvokeAction implements Function0 {
    public final Function0 action;

    public NullableInvokeAction(Function0 action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        Function0 function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Forwards a no-argument call to the stored click handler, discards its result and returns Unit; a
 * null handler throws NullPointerException.
 */
package shop.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeWrapperAction implements Function0 {
    public final Function0 $onClick;

    public InvokeWrapperAction(Function0 onClick) {
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke();
        return Unit.INSTANCE;
    }
}

/*
 * Wraps another Function0, runs it, discards its result and returns Unit instead, so any
 * zero-argument action fits where a Unit result is expected.
 */
package app.productdetail.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAction implements Function0 {
    public final Function0 action;

    public InvokeAction(Function0 action) {
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}

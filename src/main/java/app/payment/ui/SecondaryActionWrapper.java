/*
 * Forwards each invoke to the wrapped action, ignores what the action returns and returns Unit
 * instead.
 */
package app.payment.ui;

public final class SecondaryActionWrapper implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function0 action;

    public SecondaryActionWrapper(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public Object invoke() {
        action.invoke();
        return kotlin.Unit.INSTANCE;
    }
}

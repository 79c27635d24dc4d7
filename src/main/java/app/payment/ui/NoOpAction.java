/*
 * Action that does nothing and returns Unit each time it is invoked.
 */
package app.payment.ui;

public final class NoOpAction implements kotlin.jvm.functions.Function0 {
    @Override
    public Object invoke() {
        return kotlin.Unit.INSTANCE;
    }
}

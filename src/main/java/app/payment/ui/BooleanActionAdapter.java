/*
 * Turns a no-argument action into a one-argument callback. The argument is cast to Boolean and its
 * value ignored, so a non-Boolean throws ClassCastException.
 */
package app.payment.ui;

public final class BooleanActionAdapter implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function0 action;

    public BooleanActionAdapter(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public Object invoke(Object o) {
        ((Boolean) o).booleanValue();
        action.invoke();
        return kotlin.Unit.INSTANCE;
    }
}

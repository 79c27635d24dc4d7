/*
 * Action that flips a shared Boolean state each time it runs.
 */
package app.payment.ui;

import runtime.MutableState2;

public final class ToggleStateAction implements kotlin.jvm.functions.Function0 {
    public final MutableState2 state;

    public ToggleStateAction(MutableState2 state) {
        this.state = state;
    }

    @Override
    public Object invoke() {
        MutableState2 s = state;
        Object current = s.getValue();
        // The value is read and then written back negated, so true becomes false. A null value
        // throws NullPointerException, and a non-Boolean throws ClassCastException.
        s.setValue(!((Boolean) current).booleanValue());
        return kotlin.Unit.INSTANCE;
    }
}

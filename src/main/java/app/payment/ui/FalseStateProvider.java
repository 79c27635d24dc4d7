package app.payment.ui;

import runtime.FlagUtils;

/** Supplies a new state holder that starts as false. */
public final class FalseStateProvider implements kotlin.jvm.functions.Function0 {
    @Override
    public Object invoke() {
        // Each call returns a new holder.
        return FlagUtils.stateOf(Boolean.FALSE);
    }
}

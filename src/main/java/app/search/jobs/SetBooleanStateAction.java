package app.search.jobs;

import S.w0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Writes a Boolean argument into the captured mutable state.
 */
public final class SetBooleanStateAction implements Function1 {
    public final w0_2 state;

    public SetBooleanStateAction(w0_2 mutableState2) {
        this.state = mutableState2;
    }

    @Override
    public final Object invoke(final Object o) {
        // A null or non-Boolean argument throws here, before the state is changed.
        final Boolean value = (Boolean) o;
        value.booleanValue();
        final w0_2 mutableState2 = state;
        mutableState2.setValue(value);
        return Unit.INSTANCE;
    }
}

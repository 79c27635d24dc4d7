/*
 * Writes the given Boolean into the captured MutableState. The booleanValue() call unboxes the
 * argument first, so a null value throws NullPointerException before the state is touched.
 */
package app.search.jobs;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetBooleanStateAction implements Function1<Boolean, Unit> {
    public final MutableState<Boolean> state;

    public SetBooleanStateAction(MutableState<Boolean> state) {
        this.state = state;
    }

    @Override
    public final Unit invoke(final Boolean value) {
        value.booleanValue();
        state.setValue(value);
        return Unit.INSTANCE;
    }
}

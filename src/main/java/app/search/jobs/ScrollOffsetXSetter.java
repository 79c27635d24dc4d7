/*
 * Takes an a1.q_2 argument, narrows its field a to int and passes that int as a float to the
 * captured state's n(). Other argument types throw ClassCastException.
 */
package app.search.jobs;

import S.s0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ScrollOffsetXSetter implements Function1 {
    public final s0_2 state;

    public ScrollOffsetXSetter(s0_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        // Lower 32 bits of the packed value
        final int value = (int)((a1.q_2) o).a;
        final s0_2 animatedFloatState = state;
        animatedFloatState.n((float) value);
        return Unit.INSTANCE;
    }
}

package app.search.jobs;

import S.K1_2;

import kotlin.jvm.functions.Function0;

/**
 * Returns, as a Boolean, whether the captured state's value read as a float is below zero. Zero
 * gives false, and a non-Number value throws ClassCastException.
 */
public final class IsOffsetNegative implements Function0 {
    public final K1_2 state;

    public IsOffsetNegative(K1_2 state) {
        this.state = state;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(((Number) state.getValue()).floatValue() < 0.0f);
    }
}

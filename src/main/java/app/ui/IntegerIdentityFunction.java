package app.ui;

import kotlin.jvm.functions.Function1;

/**
 * Mapping lambda: returns its Integer argument unchanged.
 */
public final class IntegerIdentityFunction implements Function1 {
    @Override
    public final Object invoke(Object p) {
        // Any non-Integer argument throws ClassCastException, and null passes through unchanged.
        return (Integer) p;
    }
}

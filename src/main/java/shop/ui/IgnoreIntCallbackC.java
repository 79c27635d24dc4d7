/*
 * Unboxes and ignores an Integer argument, returning Unit; null or other types throw.
 */
package shop.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreIntCallbackC implements Function1 {
    @Override
    public final Object invoke(Object value) {
        ((Integer) value).intValue();
        return Unit.INSTANCE;
    }
}

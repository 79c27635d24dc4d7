/*
 * Calls the stored click handler only when one was supplied, so a null handler turns invoke into a
 * no-op; it returns Unit either way.
 */
package shop.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NullableInvokeAction implements Function0 {
    public final Function0 $onClick;

    public NullableInvokeAction(Function0 onClick) {
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke() {
        Function0 onClick = this.$onClick;
        if (onClick != null) {
            onClick.invoke();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Runs the stored click handler and returns Unit whatever the handler returned; the handler must
 * be non-null or invoke throws.
 */
package shop.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeWrapperAction2 implements Function0 {
    public final Function0 $onClick;

    public InvokeWrapperAction2(Function0 onClick) {
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke();
        return Unit.INSTANCE;
    }
}

/*
 * Runs the wrapped $onDone callback once per invocation and returns Unit, dropping the callback's
 * own result.
 */
package app.compare.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAction2 implements Function0 {
    public final Function0 $onDone;

    public InvokeAction2(Function0 function0) {
        this.$onDone = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }

    public final void runAction() {
        this.$onDone.invoke();
    }
}

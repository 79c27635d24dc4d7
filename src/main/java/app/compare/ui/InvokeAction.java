/*
 * Adapts a Function0 so that running this action runs $onSearch once and returns Unit, discarding
 * whatever $onSearch returns.
 */
package app.compare.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeAction implements Function0 {
    public final Function0 $onSearch;

    public InvokeAction(Function0 function0) {
        this.$onSearch = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        runAction();
        return Unit.INSTANCE;
    }

    public final void runAction() {
        this.$onSearch.invoke();
    }
}

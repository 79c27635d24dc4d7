/*
 * Calls $onSelect with the stored item and the opposite of the stored flag each time it runs, e.g.
 * a $hasSuffix of true is passed as false.
 */
package app.compare.ui;

import app.search.model.Titled;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NegatedFlagAction implements Function0 {
    public final boolean $hasSuffix;
    public final Titled $item;
    public final Function2 $onSelect;

    public NegatedFlagAction(Function2 function2, Titled titled, boolean z) {
        this.$onSelect = function2;
        this.$item = titled;
        this.$hasSuffix = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        toggle();
        return Unit.INSTANCE;
    }

    /**
     * $hasSuffix itself never changes, so repeated calls pass the same negated value every time.
     */
    public final void toggle() {
        this.$onSelect.invoke(this.$item, Boolean.valueOf(!this.$hasSuffix));
    }
}

/*
 * Turns a two-argument callback into a no-argument action that calls $onApply with false and the
 * sort captured when the action was built.
 */
package app.compare.ui;

import com.valvilio.shopping.search.filter.SortType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ApplySortAction implements Function0 {
    public final Function2 $onApply;
    public final SortType $tempSort;

    public ApplySortAction(Function2 function2, SortType searchSortOrder) {
        this.$onApply = function2;
        this.$tempSort = searchSortOrder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        apply();
        return Unit.INSTANCE;
    }

    /**
     * The flag is always false, and the sort is the one fixed in the constructor, not read again
     * on each call.
     */
    public final void apply() {
        this.$onApply.invoke(false, this.$tempSort);
    }
}

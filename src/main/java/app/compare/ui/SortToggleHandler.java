/*
 * Handles a sort menu event made of a boolean and a sort. When the boolean is false and a sort is
 * present, it first hands that sort to $toggleState. It then always passes the boolean and the
 * selected sort to $onSelected.
 */
package app.compare.ui;

import S.State;
import com.valvilio.shopping.search.filter.SortType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SortToggleHandler implements Function2 {
    public final Function2 $onSelected;
    public final State $selectedSort$delegate;
    public final Function1 $toggleState;

    public SortToggleHandler(Function1 function1, Function2 function2, State state) {
        this.$toggleState = function1;
        this.$onSelected = function2;
        this.$selectedSort$delegate = state;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke(((Boolean) obj).booleanValue(), (SortType) obj2);
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z, SortType searchSortOrder) {
        // A true flag or a null sort skips $toggleState, but $onSelected still runs; the selection
        // State is read only after $toggleState has had its chance to run.
        if (!z && searchSortOrder != null) {
            this.$toggleState.invoke(searchSortOrder);
        }
        // Falls back to RELEVANCE when the current sort is not one of the menu's options.
        this.$onSelected.invoke(Boolean.valueOf(z), SearchSortMenus.sortOptions.contains(this.$selectedSort$delegate.getValue()) ? (SortType) this.$selectedSort$delegate.getValue() : SortType.RELEVANCE);
    }
}

package app.chat.ui;

import app.search.filter.SearchSortOrder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Handles a tap on sort option index.
 */
public final class SortOptionSelector implements Function0 {
    public final int index;
    public final Function1 onSelected;
    public final S.w0_2 selectedState;
    public final S.w0_2 sortState;

    public SortOptionSelector(int index, Function1 onSelected, S.w0_2 selectedState, S.w0_2 sortState) {
        this.index = index;
        this.onSelected = onSelected;
        this.selectedState = selectedState;
        this.sortState = sortState;
    }

    @Override
    public final Object invoke() {
        // The selected index is recorded before the order is worked out.
        selectedState.setValue(Integer.valueOf(index));
        if (index == 0) {
            sortState.setValue(SearchSortOrder.RELEVANCE);
        } else if (index == 1) {
            // The price option switches between the two price orders
            int ordinal = ((SearchSortOrder) sortState.getValue()).ordinal();
            if (ordinal == 0) {
                sortState.setValue(SearchSortOrder.LOWEST_PRICE);
            } else if (ordinal == 1) {
                sortState.setValue(SearchSortOrder.HIGHEST_PRICE);
            } else if (ordinal == 2) {
                sortState.setValue(SearchSortOrder.LOWEST_PRICE);
            }
        }
        // Any index other than 0 or 1 keeps the current order, which is still reported.
        onSelected.invoke((SearchSortOrder) sortState.getValue());
        return Unit.INSTANCE;
    }
}

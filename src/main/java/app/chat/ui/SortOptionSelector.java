/*
 * Handles a tap on the sort option at a fixed index. It records that index as selected, updates
 * the sort state, and then reports the resulting sort type to onSelected.
 */
package app.chat.ui;

import com.valvilio.shopping.search.filter.SortType;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SortOptionSelector implements Function0<Unit> {
    public final int index;
    public final Function1<SortType, Unit> onSelected;
    public final MutableState<Integer> selectedState;
    public final MutableState<SortType> sortState;

    public SortOptionSelector(int index, Function1<SortType, Unit> onSelected, MutableState<Integer> selectedState, MutableState<SortType> sortState) {
        this.index = index;
        this.onSelected = onSelected;
        this.selectedState = selectedState;
        this.sortState = sortState;
    }

    @Override
    public final Unit invoke() {
        selectedState.setValue(Integer.valueOf(index));
        // Index 0 always sets RELEVANCE. Any index above 1 keeps the sort state unchanged but
        // still records the selection and notifies the callback.
        if (index == 0) {
            sortState.setValue(SortType.RELEVANCE);
        } else if (index == 1) {
            // The price option switches between the two price orders
            int ordinal = sortState.getValue().ordinal();
            // The mapping relies on SortType's declaration order. Ordinals 0 and 2 become
            // LOWEST_PRICE and ordinal 1 becomes HIGHEST_PRICE, while any other ordinal keeps the
            // current value. Reordering the constants changes which price order a tap gives.
            if (ordinal == 0) {
                sortState.setValue(SortType.LOWEST_PRICE);
            } else if (ordinal == 1) {
                sortState.setValue(SortType.HIGHEST_PRICE);
            } else if (ordinal == 2) {
                sortState.setValue(SortType.LOWEST_PRICE);
            }
        }
        onSelected.invoke(sortState.getValue());
        return Unit.INSTANCE;
    }
}

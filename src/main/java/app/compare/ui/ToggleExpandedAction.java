/*
 * Acts on a menu's expanded state. When the state is false, it sets $resetState to true and
 * reports a RELEVANCE selection with true. When it is true, it collapses the menu by setting it to
 * false.
 */
package app.compare.ui;

import S.MutableState2;
import com.valvilio.shopping.search.filter.SortType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleExpandedAction implements Function0 {
    public final MutableState2 $expandedState;
    public final Function2 $onSelect;
    public final MutableState2 $resetState;

    public ToggleExpandedAction(MutableState2 mutableState2, MutableState2 mutableState22, Function2 function2) {
        this.$expandedState = mutableState2;
        this.$resetState = mutableState22;
        this.$onSelect = function2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        toggle();
        return Unit.INSTANCE;
    }

    public final void toggle() {
        // The cast requires $expandedState to hold a non-null Boolean; the first branch leaves
        // $expandedState itself unchanged.
        if (!((Boolean) this.$expandedState.getValue()).booleanValue()) {
            this.$resetState.setValue(true);
            this.$onSelect.invoke(true, SortType.RELEVANCE);
        } else {
            this.$expandedState.setValue(false);
        }
    }
}

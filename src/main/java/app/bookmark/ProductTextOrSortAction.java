/*
 * Serves two callbacks chosen by constructor. Mode 0 renders ProductComposables.ProductText for a
 * string with the given Composer. Mode 1 treats the two invoke arguments as a menu-expanded flag
 * and a chosen SortType and reports them to a SearchSortingData.
 */
package app.bookmark;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import runtime.State;

import app.compare.ui.SearchSortMenus;
import app.compare.ui.SearchSortingData;
import com.valvilio.shopping.search.filter.SortType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProductTextOrSortAction implements Function2 {
    public final Object receiver;
    public final Object argument;
    public final int mode;

    /**
     * This constructor fixes mode 0, storing the ProductComposables as receiver and the string as
     * argument.
     */
    public ProductTextOrSortAction(ProductComposables label, String mode, int value) {
        this.mode = 0;
        this.receiver = label;
        this.argument = mode;
    }

    @Override
    public final Object invoke(Object $composer, Object i) {
        switch (this.mode) {
            case 0: {
                ((ProductComposables)this.receiver).ProductText((String)this.argument, (Composer)$composer, RecomposeScopeImplKt.updateChangedFlags(49));
                return Unit.INSTANCE;
            }
            default: {
                // In mode 1 the first argument must be a Boolean and the second a SortType or
                // null; other types throw ClassCastException.
                final boolean expanded = (boolean)$composer;
                final SortType order = (SortType)i;
                // A selection is reported only when the menu is closing and an order was picked,
                // and it is reported before the expand-status change.
                if (!expanded && order != null) {
                    ((SearchSortingData) this.receiver).onSortTypeSelected.invoke(order);
                }
                // falls back to relevance when the current value is not one of the sort options
                ((SearchSortingData) this.receiver).onMenuExpandStatusChange.invoke(expanded, SearchSortMenus.sortOptions.contains((Object)((State)this.argument).getValue()) ? (SortType)((State)this.argument).getValue() : SortType.RELEVANCE);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The mode 1 constructor stores the sorting data as receiver and the State whose value is
     * checked against sortOptions as argument.
     */
    public ProductTextOrSortAction(SearchSortingData paddingFromSheetStart, State modifier) {
        this.mode = 1;
        this.receiver = paddingFromSheetStart;
        this.argument = modifier;
    }
}

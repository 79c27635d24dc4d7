/*
 * Holds the inputs for an expandable sort menu (the current sort, an expanded flag, a mutable
 * selection state, a selection callback and a SearchResultsOptionsTestTags value) and renders
 * SearchSortMenus.ExpandableSortMenu with them on each invocation.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import S.MutableState2;
import com.valvilio.shopping.search.filter.SortType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SortOptionsContent implements Function2 {
    public final SearchResultsOptionsTestTags $filterConfig;
    public final boolean $isExpanded;
    public final Function2 $onSelected;
    /**
     * Passed by reference, so the menu and the creator of this object hold the same state
     * instance.
     */
    public final MutableState2 $selectionState;
    public final SortType $sortOrder;
    public final int $$changed;

    public SortOptionsContent(SortType searchSortOrder, boolean z, MutableState2 mutableState2, Function2 function2, SearchResultsOptionsTestTags searchResultsOptionsTestTags, int i) {
        this.$sortOrder = searchSortOrder;
        this.$isExpanded = z;
        this.$selectionState = mutableState2;
        this.$onSelected = function2;
        this.$filterConfig = searchResultsOptionsTestTags;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Flags are $$changed with bit 0 set; the composer comes from the caller.
        SearchSortMenus.ExpandableSortMenu(this.$sortOrder, this.$isExpanded, this.$selectionState, this.$onSelected, this.$filterConfig, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1));
    }
}

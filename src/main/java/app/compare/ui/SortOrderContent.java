/*
 * Stores a sort order, a SearchResultsOptionsTestTags value, a selection callback and two int
 * masks, and renders SearchSortMenus.SortDropdownMenu with them each time it is invoked.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import com.valvilio.shopping.search.filter.SortType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SortOrderContent implements Function2 {
    public final Function2 $onSelect;
    public final SortType $sortOrder;
    public final SearchResultsOptionsTestTags $theme;
    public final int $$changed;
    public final int $$default;

    /**
     * Parameter order differs from field declaration order; the two ints arrive last, changed bits
     * before default bits.
     */
    public SortOrderContent(SortType searchSortOrder, SearchResultsOptionsTestTags searchResultsOptionsTestTags, Function2 function2, int i, int i2) {
        this.$sortOrder = searchSortOrder;
        this.$theme = searchResultsOptionsTestTags;
        this.$onSelect = function2;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // $$changed gets bit 0 set, e.g. 2 becomes 3, while $$default is passed unchanged after
        // the flags.
        SearchSortMenus.SortDropdownMenu(this.$sortOrder, this.$theme, this.$onSelect, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}

/*
 * Captures a sort order, a selected flag, a label text, a click callback and two int masks, and
 * forwards them to SearchSortMenus.PriceSortOptions when invoked.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import com.valvilio.shopping.search.filter.SortType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SortLabelContent implements Function2 {
    public final Function1 $onClick;
    public final boolean $selected;
    public final SortType $sortOrder;
    public final String $text;
    public final int $$changed;
    /**
     * Passed through unchanged as the callee's last argument; unlike $$changed, it gets no bit
     * forced on.
     */
    public final int $$default;

    public SortLabelContent(SortType searchSortOrder, boolean z, String str, Function1 function1, int i, int i2) {
        this.$sortOrder = searchSortOrder;
        this.$selected = z;
        this.$text = str;
        this.$onClick = function1;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Only $$changed is adjusted, e.g. 0 becomes 1 before updateChangedFlags, while $$default
        // goes through as stored.
        SearchSortMenus.PriceSortOptions(this.$sortOrder, this.$selected, this.$text, this.$onClick, composer, ChangedFlags.updateChangedFlags(this.$$changed | 1), this.$$default);
    }
}

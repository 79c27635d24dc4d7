/*
 * Bundles the inputs for a price-range filter (modifier, title, subtitle, enabled flag, a
 * PriceRangeTestTags state object and four callbacks) and renders
 * PriceRangeFilterKt.PriceRangeFilter with them on each invocation.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFieldContent implements Function2 {
    public final Modifier $modifier;
    public final String $title;
    public final String $subtitle;
    public final boolean $isEnabled;
    /**
     * Passed through in the callee's state slot; this object never reads its contents.
     */
    public final PriceRangeTestTags $state;
    public final Function1 $onChanged;
    public final Function1 $onDone;
    public final Function0 $onValueChange;
    public final Function0 $onSearch;

    public SearchFieldContent(Modifier modifier, String str, String str2, boolean z, PriceRangeTestTags priceRangeTestTags, Function1 function1, Function1 function12, Function0 function0, Function0 function02, int i) {
        this.$modifier = modifier;
        this.$title = str;
        this.$subtitle = str2;
        this.$isEnabled = z;
        this.$state = priceRangeTestTags;
        this.$onChanged = function1;
        this.$onDone = function12;
        this.$onValueChange = function0;
        this.$onSearch = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Arguments keep constructor order, with the composer and a fixed flags constant appended;
        // the int received by this method is ignored, so each render passes the same flags.
        PriceRangeFilterKt.PriceRangeFilter(this.$modifier, this.$title, this.$subtitle, this.$isEnabled, this.$state, this.$onChanged, this.$onDone, this.$onValueChange, this.$onSearch, composer, ChangedFlags.updateChangedFlags(7));
    }
}

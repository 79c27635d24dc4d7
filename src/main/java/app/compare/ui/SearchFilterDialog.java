/*
 * Stores the inputs for the sort bar (a modifier, apply, dismiss and reset callbacks, two State
 * objects for the current and pending sort, and a SearchResultsOptionsTestTags value) and passes
 * them to SearchSortMenus.SearchSortingBar when invoked.
 */
package app.compare.ui;

import S.ChangedFlags;
import S.Composer;
import S.State;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFilterDialog implements Function2 {
    public final SearchResultsOptionsTestTags $$dirty;
    public final State $currentSort$delegate;
    public final Modifier $modifier;
    public final Function1 $onApply;
    public final Function2 $onDismiss;
    public final Function0 $onReset;
    public final State $tempSort$delegate;

    public SearchFilterDialog(Modifier modifier, Function1 function1, Function2 function2, Function0 function0, State state, State state2, SearchResultsOptionsTestTags searchResultsOptionsTestTags, int i) {
        this.$modifier = modifier;
        this.$onApply = function1;
        this.$onDismiss = function2;
        this.$onReset = function0;
        // Both sort States are kept as State holders rather than values, so SearchSortingBar reads
        // them when it runs, not when this object is built.
        this.$currentSort$delegate = state;
        this.$tempSort$delegate = state2;
        this.$$dirty = searchResultsOptionsTestTags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The flags are the constant 1 run through updateChangedFlags and are not tied to the
        // received int.
        SearchSortMenus.SearchSortingBar(this.$modifier, this.$onApply, this.$onDismiss, this.$onReset, this.$currentSort$delegate, this.$tempSort$delegate, this.$$dirty, composer, ChangedFlags.updateChangedFlags(1));
    }
}

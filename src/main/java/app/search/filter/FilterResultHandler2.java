/*
 * A Function1 that ignores its argument. Each call only asks the captured SearchFilterFragment to
 * update its apply button and returns Unit.
 */
package app.search.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lambda that refreshes the fragment's apply button when invoked.
 */
public final class FilterResultHandler2 implements Function1 {
    public final SearchFilterFragment appContext;

    public FilterResultHandler2(SearchFilterFragment searchFilterFragment) {
        this.appContext = searchFilterFragment;
    }

    public final Object invoke(Object obj) {
        this.appContext.updateApplyButton();
        return Unit.INSTANCE;
    }
}

/*
 * Resets the captured fragment's search state when invoked. Unlike the activity-based reload, it
 * holds the fragment directly and makes no null check.
 */
package app.search.jobs;

import com.valvilio.shopping.search.result.SearchResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadResultsAction implements Function0<Unit> {
    public final SearchResultFragment fragment;

    public ReloadResultsAction(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final Unit invoke() {
        fragment.resetSearchState();
        return Unit.INSTANCE;
    }
}

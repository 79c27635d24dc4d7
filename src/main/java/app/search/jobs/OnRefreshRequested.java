/*
 * Forwards a no-argument callback to the fragment's onRefresh and returns Unit, so it fits where a
 * Kotlin Function0 is expected.
 */
package app.search.jobs;

import com.valvilio.shopping.search.result.SearchResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnRefreshRequested implements Function0 {
    public final SearchResultFragment fragment;

    public OnRefreshRequested(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final Object invoke() {
        fragment.onRefresh();
        return Unit.INSTANCE;
    }
}

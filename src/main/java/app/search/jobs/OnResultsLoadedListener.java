package app.search.jobs;

import app.tracking.ScreenTrace;

import com.valvilio.shopping.search.result.SearchResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stops the screen trace once a non-null result arrives.
 */
public final class OnResultsLoadedListener implements Function1<Object, Unit> {
    public final SearchResultFragment fragment;

    public OnResultsLoadedListener(
        SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final Unit invoke(final Object o) {
        ScreenTrace screenTrace2;
        final SearchResultFragment searchResultFragment = fragment;
        // A null result leaves the trace running, and a fragment without a tracker is skipped.
        if (o != null) {
            screenTrace2 = searchResultFragment.tracker;
            if (screenTrace2 != null) {
                screenTrace2.stopTrace();
            }
        }
        return Unit.INSTANCE;
    }
}

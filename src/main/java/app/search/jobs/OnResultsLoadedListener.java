/*
 * Stops the fragment's screen trace once a non-null result arrives. A null result, or a fragment
 * without a tracker, leaves the trace running, and only the result's presence matters, never its
 * contents.
 */
package app.search.jobs;

import app.tracking.ScreenTrace;

import com.valvilio.shopping.search.result.SearchResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnResultsLoadedListener implements Function1<Object, Unit> {
    public final SearchResultFragment fragment;

    public OnResultsLoadedListener(
        SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final Unit invoke(final Object result) {
        ScreenTrace screenTrace;
        if (result != null) {
            screenTrace = fragment.tracker;
            if (screenTrace != null) {
                screenTrace.stopTrace();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Resets the search state of the activity's result fragment when invoked. If getResultFragment
 * returns null, nothing is reset and the call still returns Unit.
 */
package app.search.jobs;

import com.valvilio.shopping.search.result.SearchResultActivity;
import com.valvilio.shopping.search.result.SearchResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReloadActivityResultsAction implements Function0<Unit> {
    public final SearchResultActivity activity;

    public ReloadActivityResultsAction(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        SearchResultFragment resultFragment = activity.getResultFragment();
        if (resultFragment != null) {
            resultFragment.resetSearchState();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Finishes the captured search result activity when invoked. It returns Unit so it can serve as a
 * no-argument callback, and it keeps the activity referenced while it exists.
 */
package app.search.jobs;

import com.valvilio.shopping.search.result.SearchResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0<Unit> {
    public final SearchResultActivity activity;

    public FinishActivityAction(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}

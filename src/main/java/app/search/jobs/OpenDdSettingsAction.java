/*
 * Opens the ErrorPageType.DD page through ActivityDialogs for the captured search result activity.
 * It returns Unit so it can be used as a no-argument callback.
 */
package app.search.jobs;

import app.bookmark2.ActivityDialogs;

import com.valvilio.shopping.search.result.SearchResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenDdSettingsAction implements Function0<Unit> {
    public final SearchResultActivity activity;

    public OpenDdSettingsAction(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        ActivityDialogs.open(activity, ActivityDialogs.ErrorPageType.DD);
        return Unit.INSTANCE;
    }
}

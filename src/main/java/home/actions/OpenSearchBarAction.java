/*
 * Handles a tap on the home screen's search bar: it records the tap under the app-top search-bar
 * action and the home search group, then opens the search suggestion screen seeded with the empty
 * suggestion item.
 */
package home.actions;

import app.search3.SearchSuggestion;
import app.tracking.AnalyticsTracker;
import app.tracking.AnalyticsTracker2;

import com.valvilio.shopping.home.HomeActivity;
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import trackevent.TrackAction;

public final class OpenSearchBarAction implements Function0 {
    public final HomeActivity activity;

    public OpenSearchBarAction(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final Object invoke() {
        AnalyticsTracker2.logEventWithParams("app-top", TrackAction.SEARCH_BAR);
        AnalyticsTracker.logSearchGroup("home");
        SearchSuggestFragment.SearchSuggestLauncher.Companion.launch(this.activity, SearchSuggestion.EmptyItem.INSTANCE);
        return Unit.INSTANCE;
    }
}

package home.actions;

import app.home.SearchBarSource;

import app.tracking.AnalyticsTracker;
import app.tracking.LogEvents;

import com.valvilio.shopping.home.HomeActivity;
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens search suggestions from the home search bar after recording the search-bar source.
 */
public final class OpenSearchBarAction implements Function0 {
    public final HomeActivity $activity;

    public OpenSearchBarAction(HomeActivity homeActivity) {
        this.$activity = homeActivity;
    }

    @Override
    public final Object invoke() {
        SearchBarSource searchBarSource = SearchBarSource.SEARCH_BAR;
        int i = HomeActivity.DEFAULT_FLAGS;
        // Tracking runs before the launch, so the event is recorded even if the launch fails.
        AnalyticsTracker.trackSearchBar("app-top", searchBarSource);
        LogEvents.logSearchGroup("home");
        SearchSuggestFragment.Launcher.launch(this.$activity, null, 6);
        return Unit.INSTANCE;
    }
}

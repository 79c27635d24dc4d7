package app.search.jobs;

import S.K1_2;

import analytics.ClickSource;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import app.search3.SearchSuggestion;

import com.valvilio.shopping.search.result.SearchResultFragment;
import com.valvilio.shopping.search.result.SearchResultViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Back button handler that records the click for tracking, then hands off to the activity's back
 * dispatcher.
 */
public final class OnBackButtonClick implements Function0 {
    public final SearchResultFragment fragment;
    public final K1_2 state;

    public OnBackButtonClick(SearchResultFragment searchResultFragment, K1_2
        state) {
        this.fragment = searchResultFragment;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        final SearchResultFragment searchResultFragment = fragment;
        // Tracking runs first, so the click is recorded even when there is no activity to navigate
        // back in.
        SearchResultFragment.trackSearch(
            searchResultFragment, ((SearchResultViewModel) searchResultFragment.viewModel)
            .searchSettings, (SearchSuggestion) state.getValue(),
            ClickSource.BACK_NAVIGATION_BUTTON);
        final ComponentActivity activity2 = searchResultFragment.m();
        // A detached fragment has no activity, so navigation is skipped.
        if (activity2 != null) {
            final OnBackPressedDispatcher onBackPressedDispatcher = activity2.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.b();
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Handles the back navigation button on the search results screen. It first reports a
 * BACK_NAVIGATION_BUTTON search bar click with the current search settings and the suggestion held
 * in state. It then asks the host activity's back dispatcher to perform a back press.
 */
package app.search.jobs;

import androidx.compose.runtime.State;

import com.valvilio.shopping.common.tracking.rat.SearchBarClickEvent;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import app.search3.SearchSuggestion;

import com.valvilio.shopping.search.result.SearchResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnBackButtonClick implements Function0<Unit> {
    public final SearchResultFragment fragment;
    public final State<SearchSuggestion> state;

    public OnBackButtonClick(SearchResultFragment searchResultFragment, State<SearchSuggestion>
        state) {
        this.fragment = searchResultFragment;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        // Tracking comes before navigation, so the event is recorded even when no activity is
        // attached.
        SearchResultFragment.trackSearch(
            fragment, fragment.viewModel
            .getSearchSettings(), state.getValue(),
            SearchBarClickEvent.BACK_NAVIGATION_BUTTON);
        final ComponentActivity activity = fragment.getActivity();
        // A detached fragment yields a null activity, and then no back press is sent.
        if (activity != null) {
            final OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.onBackPressed();
            }
        }
        return Unit.INSTANCE;
    }
}

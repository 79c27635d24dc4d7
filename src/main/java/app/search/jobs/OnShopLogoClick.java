/*
 * Handles a tap on the shop logo. It records a SHOP_LOGO_BUTTON search bar click with the current
 * settings and the suggestion in state, then opens search suggestions with the current keyword.
 */
package app.search.jobs;

import androidx.compose.runtime.State;

import com.valvilio.shopping.common.tracking.rat.SearchBarClickEvent;

import app.search3.SearchSuggestion;

import com.valvilio.shopping.search.result.SearchResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnShopLogoClick implements Function0<Unit> {
    public final SearchResultFragment fragment;
    public final State<SearchSuggestion> state;

    public OnShopLogoClick(SearchResultFragment
                               searchResultFragment, State<SearchSuggestion> state) {
        this.fragment = searchResultFragment;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        SearchResultFragment.trackSearch(
            fragment, fragment.viewModel
            .getSearchSettings(), state.getValue(),
            SearchBarClickEvent.SHOP_LOGO_BUTTON);
        final String query = fragment.viewModel.getKeyword()
            .getValue();
        // A null keyword is passed as an empty string, so suggestions open with an empty query.
        fragment.openSearchSuggest(query == null ? "" : query);
        return Unit.INSTANCE;
    }
}

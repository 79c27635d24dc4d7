/*
 * Adapts a two-argument callback to the fragment's renderSearchBar. It passes the captured
 * modifier, query text, shop suggestion and K1_2 state along with the composer given as the first
 * argument.
 */
package app.search.jobs;

import S.Composer;
import S.K1_2;
import S.U0_2;

import androidx.compose.ui.Modifier;

import app.search3.SearchSuggestion;

import com.valvilio.shopping.search.result.SearchResultFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchHeaderRenderer implements Function2 {
    public final SearchResultFragment fragment;
    public final Modifier modifier;
    public final String query;
    public final SearchSuggestion shop;
    public final K1_2 stateValue;

    public SearchHeaderRenderer(
        SearchResultFragment fragment,
        Modifier modifier,
        String query,
        SearchSuggestion shop,
        K1_2 stateValue,
        int flags) {
        this.fragment = fragment;
        this.modifier = modifier;
        this.query = query;
        this.shop = shop;
        this.stateValue = stateValue;
    }

    @Override
    public final Object invoke(final Object composer, final Object o) {
        final Composer currentComposer = (Composer) composer;
        // The mask comes from U0_2.a on a fixed constant, so it does not depend on the
        // constructor's flags.
        final int defaultMask = U0_2.a(1);
        fragment.renderSearchBar(
            this.modifier, this.query, shop, stateValue, currentComposer, defaultMask);
        return Unit.INSTANCE;
    }
}

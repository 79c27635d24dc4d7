/*
 * A one-argument callback that ignores its argument and re-applies the view model's current filter
 * through updateFilter. It does nothing when the search settings or their filter is null.
 */
package app.search.jobs;

import app.search.filter.SearchSettings;
import app.search3.SearchFragment;

import search.FilterCriteria;

import com.valvilio.shopping.search.result.SearchResultFragment;
import com.valvilio.shopping.search.result.SearchResultViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnCategoryLoadedHandler implements Function1 {
    public final SearchResultFragment fragment;

    public OnCategoryLoadedHandler(SearchResultFragment searchResultFragment) {
        this.fragment = searchResultFragment;
    }

    @Override
    public final Object invoke(final Object o) {
        final SearchFragment searchFragment = fragment;
        // The viewModel is read through the SearchFragment type and cast to SearchResultViewModel,
        // so any other view model type throws ClassCastException.
        final SearchSettings settings = ((SearchResultViewModel) searchFragment.viewModel)
            .searchSettings;
        FilterCriteria filter = null;
        if (settings != null) {
            filter = settings.filter;
            if (filter != null) {
                ((SearchResultViewModel) searchFragment.viewModel).updateFilter(filter);
            }
        }
        return Unit.INSTANCE;
    }
}

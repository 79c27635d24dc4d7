package app.search.filter;

import kotlin.jvm.functions.Function0;

/**
 * Lambda that creates a new search result view model factory.
 */
public final class SearchResultViewModelFactoryProvider implements Function0 {
    public final Object invoke() {
        // Each call returns a new factory, and nothing is cached here.
        return new SearchFilterFragment.SearchResultViewModelFactory();
    }
}

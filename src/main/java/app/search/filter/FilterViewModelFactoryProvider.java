package app.search.filter;

import kotlin.jvm.functions.Function0;

/**
 * Lambda that creates a new filter view model factory.
 */
public final class FilterViewModelFactoryProvider implements Function0 {
    public final Object invoke() {
        // Each call returns a new factory, and nothing is cached here.
        return new SearchFilterFragment.FilterViewModelFactory();
    }
}

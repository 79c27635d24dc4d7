package app.search.filter;

import com.valvilio.shopping.search.filter.BrandListActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lambda that creates the brand list screen's view model factory.
 */
public final class BrandListActivityFactory implements Function0 {
    public final Object invoke() {
        int i = BrandListActivity.DEFAULT_CODE;
        // Each call returns a new factory instance.
        return new BrandListActivity.ViewModelFactory();
    }
}

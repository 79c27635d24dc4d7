package app.search.filter;

import app.brands.list.BrandListTestTags;

import com.valvilio.shopping.search.filter.BrandListActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lambda returning the search-filter test tags for the brand list screen,
 * or null when the activity's flag is off.
 */
public final class BrandListTestTagsFactory implements Function0<BrandListTestTags> {
    public final BrandListActivity activity;

    public BrandListTestTagsFactory(BrandListActivity activity) {
        this.activity = activity;
    }

    public final BrandListTestTags invoke() {
        // The lazy flag is read on every call. When it is false, callers receive null instead of
        // tags.
        if (!this.activity.brandLazy.getValue().booleanValue()) {
            return null;
        }
        // Each call builds a new instance from fixed tag strings. The argument order must match
        // the constructor's parameter order.
        return new BrandListTestTags("search_filter_brand_selection_screen", "search_filter_brand_selected_chip", "search_filter_brand_sort_count_button", "search_filter_brand_sort_letter_button", "search_filter_brand_list", "search_filter_brand_list_item", "search_filter_brand_clear_button", "search_filter_brand_apply_button");
    }
}

/*
 * Reads the current filter options and sort option from the fragment's view model. It copies them
 * into an Intent for BrandListActivity and starts that activity through the fragment's activity
 * result launcher.
 */
package app.search.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.search3.SearchSuggestion;

import com.valvilio.shopping.search.filter.BrandListActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Click listener that opens the brand-selection screen and marshals the
 * required search-state arguments into an Intent extras bundle.
 */
public final class BrandFilterClickListener implements View.OnClickListener {
    public final SearchFilterFragment fragment;

    public BrandFilterClickListener(SearchFilterFragment searchFilterFragment) {
        this.fragment = searchFilterFragment;
    }

    public final void onClick(View view) {
        SearchSettings searchSettings = this.fragment.getFilterOptionsViewModel().getFilterOptions();
        // With no filter options loaded, the click does nothing.
        if (searchSettings != null) {
            Intent intent = new Intent(this.fragment.requireContext(), BrandListActivity.class);
            intent.putExtra("has_only_brand_filter", searchSettings.isBlank());
            Bundle bundle = new Bundle();
            Map map = this.fragment.getFilterOptionsViewModel().getBrandCounts();
            // The cast below needs a HashMap, so any other Map type is sent as null instead of
            // throwing ClassCastException.
            if (!(map instanceof HashMap)) {
                map = null;
            }
            bundle.putSerializable("key_updated_brand_counts_map", (HashMap) map);
            intent.putExtra("key_updated_brand_counts", bundle);
            // The selected brand ids are copied into a new ArrayList for the extra.
            intent.putExtra("key_initial_selected_brand", new ArrayList((Collection) searchSettings.getFilter().getBrandIds()));
            intent.putExtra("from", "from_search_filter");
            intent.putExtra("user_search_settings", searchSettings);
            SearchSuggestion searchSuggestion = this.fragment.getFilterOptionsViewModel().getSortOption();
            // A missing sort option is sent as SearchSuggestion.EmptyItem.INSTANCE, so this extra
            // is never null.
            intent.putExtra("search_mode", searchSuggestion != null ? searchSuggestion : SearchSuggestion.EmptyItem.INSTANCE);
            this.fragment.getActivityResultLauncher().launch(intent);
        }
    }
}

/*
 * Builds and launches the category list screen from the search filter, packing the current filter
 * state into intent extras. It starts the screen through the fragment's activityResultLauncher, so
 * the chosen category is delivered back to that fragment. The sort option decides between a
 * shop-scoped list and a search-scoped list. When filterOptions is null, nothing is launched and
 * only a log line is written.
 */
package app.search.filter

import android.content.Intent
import android.view.View
import app.search3.SearchSuggestion
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valvilio.shopping.category.Category
import com.valvilio.shopping.category.CategoryListActivity

class CategoryLaunchClickListener(
    val fragment: SearchFilterFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val vm = fragment.filterOptionsViewModel
        val settings = vm.filterOptions
        if (settings == null) {
            FirebaseCrashlytics.getInstance().log("SearchSettings is null when launching CategoryListActivity from SearchFilterDialogFragment")
            return
        }
        val intent = Intent(
            fragment.activity,
            CategoryListActivity::class.java
        )
        var category: Category?
        if (vm.sortOption !is SearchSuggestion.EmptyItem && vm.sortOption !is SearchSuggestion.GlobalShopSuggest) {
            intent.putExtra("category_type", Category.Type.SHOP)
            intent.putExtra(
                "shop_category_source",
                "SEARCH_FILTER"
            )
            val shopId = settings.genreName
            if (shopId != null) {
                intent.putExtra("shop_id", shopId)
            }
            category = settings.filter.shopCategory
        } else {
            category = settings.productComparison
            intent.putExtra("category_type", Category.Type.SEARCH)
        }
        // Brands are forwarded only while some filter is active. When none is, the extra is still
        // written, but with a null value.
        val selectedFacetFields =
            if (settings.hasActiveFilters()) vm.selectedBrands else null
        intent.putExtra("facet_fields", selectedFacetFields)
        // Id "0" is the "all" category that the reset paths assign, so it is not sent as a
        // selection.
        if (category != null && (category.id != "0")) {
            intent.putExtra(
                "selected_category",
                category
            )
        }
        intent.putExtra(
            "from",
            "from_search_filter"
        )
        intent.putExtra(
            "is_adult_search_enabled",
            settings.filter.isEnableAdultSearch
        )
        intent.putExtra(
            "user_search_settings",
            settings
        )
        val searchMode = vm.sortOption
        // A null sort option is sent as EmptyItem, so the receiving screen always gets a
        // search_mode value.
        intent.putExtra("search_mode", searchMode ?: SearchSuggestion.EmptyItem)
        fragment.activityResultLauncher.launch(
            intent
        )
    }
}

/*
 * Resets search settings according to the active suggestion mode and tests whether settings are
 * still at their defaults. A reset edits a copy and returns it. In-shop mode sets the general
 * category to the all-category with id "0" and keeps the shop category, genre and store name. Any
 * other mode clears genre, store name and compare URL, and resets the shop category to the
 * all-category.
 */
package app.util2

import app.search.filter.SearchSettings
import app.search3.SearchSuggestion
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import com.valvilio.shopping.category.Category
import search.FilterCriteria

class SearchSettingsHelper {

    companion object {

        @JvmStatic
        fun resetSearchSettings(
            currentSearchMode: SearchSuggestion,
            settings: SearchSettings
        ): SearchSettings {
            val updated = settings.copy()

            when (currentSearchMode) {
                is SearchSuggestion.InShopSuggest -> {
                    updated.filter.rakutenCategory = Category(
                        "0",
                        App.instance.getString(R.string.category_all_rakuten)
                    )
                    updated.filter.shopCategory = settings.filter.shopCategory
                    updated.genreName = settings.genreName
                }
                else -> {
                    updated.genreName = ""
                    updated.storeName = ""
                    // When productComparison is set it becomes the category; otherwise the
                    // all-category with id "0" is used.
                    updated.filter.rakutenCategory = settings.productComparison
                        ?: Category("0", App.instance.getString(R.string.category_all_rakuten))
                    updated.filter.shopCategory = Category(
                        "0",
                        App.instance.getString(R.string.category_all_rakuten)
                    )
                    updated.compareShopUrl = ""
                }
            }
            return updated
        }

        @JvmStatic
        fun SearchSettings.isDefaultSettings(): Boolean {
            val filter = this.filter
            // Default means an empty or null keyword, an empty or null compare URL, and a filter
            // that either reports no non-default values or equals a fresh FilterCriteria.
            return keyword.isNullOrEmpty() &&
                    compareShopUrl.isNullOrEmpty() &&
                    (!filter.isNonDefault() || (filter.isNonDefault() && FilterCriteria() == filter.copy()))
        }
    }
}

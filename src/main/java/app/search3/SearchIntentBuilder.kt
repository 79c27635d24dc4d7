/*
 * Builds an Intent for a given destination class that carries a search mode and is always flagged
 * as a deep link. Category, shop category, shop category key and search settings extras are added
 * only when they are non-null.
 */
package app.search3

import android.content.Context
import android.content.Intent
import app.search.filter.SearchSettings
import com.valvilio.shopping.category.Category

data class SearchIntentBuilder @JvmOverloads constructor(
    var rakutenCategory: Category? = null,
    val genreIds: String? = null,
    var shopCategory: Category? = null,
    var shopCategoryKey: String? = null,
    var searchSettings: SearchSettings? = null,
    val position: Int? = 0
) {

    @JvmOverloads
    fun createIntent(context: Context, mode: SearchSuggestion, destClass: Class<*>): Intent{
        // The search_mode and is_deep_link keys match the ones SearchFragment writes in
        // onSaveInstanceState.
        return Intent(context, destClass).apply {
            putExtra("search_mode", mode)
            putExtra("is_deep_link", true)
            rakutenCategory?.let { putExtra("search_category", it) }
            shopCategory?.let { putExtra("search_shop_category", it) }
            shopCategoryKey?.let { putExtra("search_shop_category_key", it) }
            searchSettings?.let { putExtra("user_search_settings", it) }
        }
    }
}

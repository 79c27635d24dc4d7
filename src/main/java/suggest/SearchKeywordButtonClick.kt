package suggest

import androidx.compose.runtime.MutableState
import app.search3.SearchSuggestion
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment

/**
 * The shop bar's tap in global shop mode: the typed keyword is searched inside that shop.
 */
class SearchKeywordButtonClick(
    val keyword: MutableState<String>,
    val searchMode: SearchSuggestion,
    val fragment: SearchSuggestFragment,
) : Function0<Unit> {
    override fun invoke() {
        val shop = searchMode as? SearchSuggestion.GlobalShopSuggest ?: return
        fragment.openSearchResult(
            keyword.value,
            null,
            SearchSuggestion.InShopSuggest(shop.shopUrl, shop.shopName)
        )
    }
}

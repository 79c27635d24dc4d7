package shoptop

import androidx.compose.runtime.State
import app.search3.SearchSuggestion
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment
import com.valvilio.shopping.shop.ShopTopActivity

/**
 * The shop chip in the shop top search box: opens the search suggestions for the shown search
 * mode, as the product detail screen's shop logo does.
 */
class ShopNameClickHandler(
    private val activity: ShopTopActivity,
    private val searchState: State<SearchSuggestion>
) : () -> Unit {
    override fun invoke() {
        SearchSuggestFragment.SearchSuggestLauncher.launch(activity, searchState.value)
    }
}

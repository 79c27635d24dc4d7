/*
 * Handles a tap on a history chip. It tracks a tap action chosen by search mode and logs the
 * chip's keyword, then opens the result for that keyword with no category.
 */
package app.search.autocomplete

import android.os.Bundle
import app.search3.SearchSuggestion
import app.search3.SearchSuggestion.InShopSuggest
import com.valvilio.shopping.search.autocomplete.SearchSuggestFragment
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2
import unnamed.ChipInfo

class HistoryChipClickHandler(
    val searchMode: SearchSuggestion,
    val fragment: SearchSuggestFragment,
) : Function1<ChipInfo, Unit> {
    override fun invoke(chipInfo: ChipInfo) {
        // In-shop mode gets its own shop-prefixed action name, and every other mode shares the
        // plain one.
        val action = if (searchMode is InShopSuggest) {
            "search-by-keywords_shop:history-keywords-button.tap"
        } else {
            "search-by-keywords:history-keywords-button.tap"
        }
        AnalyticsTracker2.trackAction(action)
        AnalyticsTracker.logEventWithParams("search_recent_search", mapOf("search_keyword" to chipInfo.name), Bundle())
        fragment.openSearchResult(chipInfo.name, null, searchMode)
    }
}

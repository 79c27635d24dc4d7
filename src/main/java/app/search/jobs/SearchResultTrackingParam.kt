package app.search.jobs

import app.search3.SearchSuggestion
import app.search.filter.SearchSettings

/**
 * Values handed to search result tracking for one result page.
 */
data class SearchResultTrackingParam(
    val searchMode: SearchSuggestion,
    val settings: SearchSettings,
    val productCategoryList: ArrayList<*>,
    val minimumPriceList: ArrayList<*>,
    val hits: Int,
    val ratItemIdList: List<String>,
    val numFound: Int,
    val requestId: String,
)

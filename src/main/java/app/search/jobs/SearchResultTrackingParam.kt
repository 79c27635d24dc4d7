/*
 * Holds one search result page's values and turns them into a tracking parameter map. The search
 * mode and settings choose the search type, which supplies the page keys.
 */
package app.search.jobs

import app.tracking.AnalyticsTracker2
import app.tracking.ParamsSource
import calnefen.SearchParamUtils

import app.search3.SearchSuggestion
import app.search.filter.SearchSettings

data class SearchResultTrackingParam(
    val searchMode: SearchSuggestion,
    val settings: SearchSettings,
    val productCategoryList: ArrayList<*>,
    val minimumPriceList: ArrayList<*>,
    val hits: Int,
    val ratItemIdList: List<String>,
    val numFound: Int,
    val requestId: String,
) : ParamsSource {
    /**
     * The page keys come from the search type; the rest are the page's values under their RAT keys.
     */
    override fun toParams(): HashMap<String, Any> {
        // The search type is worked out again on every call, so the page keys follow the current
        // mode and settings.
        val type = SearchParamUtils.getSearchType(searchMode, settings)
        val params = HashMap<String, Any>()
        AnalyticsTracker2.addParam(params, "pgn", type.pgn)
        AnalyticsTracker2.addParam(params, "pgt", type.pgt)
        AnalyticsTracker2.addParam(params, "ssc", type.ssc)
        // The keyword from the settings goes under "sq" through the same addParam helper as the
        // page keys.
        AnalyticsTracker2.addParam(params, "sq", settings.keyword)
        // The remaining values are stored directly, so they are always present, even when the
        // lists are empty or the counts are zero.
        params["genre"] = productCategoryList
        params["price"] = minimumPriceList
        params["hits"] = hits
        params["itemid"] = ratItemIdList
        params["total_results"] = numFound
        params["reqc"] = requestId
        return params
    }
}

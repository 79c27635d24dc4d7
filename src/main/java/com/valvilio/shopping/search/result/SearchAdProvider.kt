/*
 * Collects ad documents for search results by re-running the caller's search with the filter's
 * adFlag set. Requests go out in pages of REQUEST_SIZE until enough ads exist for the requested
 * window or a page comes back empty. Results, the ad-page offset and the exhausted flag persist
 * across calls, so callers must call reset before starting a new search.
 */
package com.valvilio.shopping.search.result

import androidx.annotation.VisibleForTesting
import com.valvilio.shopping.applaunch.session.SearchFilter
import com.valvilio.shopping.common.teamsite.AdProductSetting
import com.valvilio.shopping.common.teamsite.TeamsiteConfigUtil
import com.valvilio.shopping.search.filter.SearchSettings
import jp.co.valvilio.api.globalmall.model.GMRuleComponent
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import kotlin.math.ceil
import kotlin.math.max

class SearchAdProvider(private val searchResultService: SearchResultService) {
    /**
     * Each document is paired with an empty string. getAds returns this list itself, so the
     * caller's view changes on later fetches or on reset.
     */
    private val adResults = mutableListOf<Pair<TWSearchDocs, String>>()
    /**
     * Paging offset within the ad search, separate from the caller's result offset.
     */
    private var searchOffset: Int = 0
    /**
     * Set by a null or empty page, and it blocks further requests until reset.
     */
    private var exhausted: Boolean = false

    /**
     * Returns null without an app config or setting, which makes calculateAdCount return 0.
     */
    private fun getAdProductSetting(): AdProductSetting? {
        val appConfig = TeamsiteConfigUtil.getAppConfig()
        return appConfig?.adProductSetting
    }

    @VisibleForTesting
    fun calculateAdCount(searchCount: Int): Int {
        var adCount = 0
        getAdProductSetting()?.let {
            if(it.isAdEnabled()) {
                val firstAdPosition = getAdProductSetting()?.firstAdPosition ?: 1
                // Example: searchCount 20, firstAdPosition 3, productCountsInBetween 4 and
                // adDisplayCountsPerBlock 2 give 18 candidates, ceil(18/4)=5 blocks and 10 ads.
                val adCandidateCount = max(searchCount - max(firstAdPosition - 1, 0), 0)
                val adDisplayCountsPerBlock = ceil(adCandidateCount.toDouble() / (getAdProductSetting()?.productCountsInBetween ?: 1)).toInt()
                adCount = adDisplayCountsPerBlock * (getAdProductSetting()?.adDisplayCountsPerBlock ?: 1)
            }
        }

        return adCount
    }

    fun fetchAds(requestSettings: SearchSettings, offset: Int) {
        // Does nothing when the incoming request already has adFlag set.
        if (requestSettings.adFlag) return

        // Fetch all ads that can potentially be displayed.
        val maxAdCount = calculateAdCount(offset + REQUEST_SIZE)

        while (adResults.size < maxAdCount && !exhausted) {
            val filter: SearchFilter = requestSettings.filter
            val previousAdFlag = filter.adFlag
            // The filter object is shared with requestSettings, so the flag is changed only for
            // this request and restored in finally.
            filter.adFlag = true
            val adRequestSettings = SearchSettings(
                requestSettings.keyword,
                filter
            )

            try {
                val response = searchResultService
                    .fetchSearchResult(
                        adRequestSettings,
                        searchOffset,
                        GMRuleComponent.Page.RAKUTEN_SEARCH,
                        REQUEST_SIZE,
                        withAnonymousId = false,
                        excludeMaruten = false,
                        loadMore = false
                    )
                val list = response?.response?.docs?.map { it to "" }
                if (!list.isNullOrEmpty()) {
                    adResults.addAll(list)
                } else {
                    exhausted = true
                }
            } catch (exception: Throwable) {
                val className = SearchAdProvider::class.java.simpleName
                // Returns without advancing searchOffset or setting exhausted, so the next call
                // retries the same page.
                return
            } finally {
                filter.adFlag = previousAdFlag
            }

            // Advances after both a filled page and an empty page.
            searchOffset += REQUEST_SIZE
        }
    }

    fun getAds(requestSettings: SearchSettings, offset: Int): List<Pair<TWSearchDocs, String>> {
        fetchAds(requestSettings, offset)
        return adResults
    }

    /**
     * Clears the cache, the ad-page offset and the exhausted flag before a new search.
     */
    fun reset() {
        adResults.clear()
        exhausted = false
        searchOffset = 0
    }

    companion object {
        private const val REQUEST_SIZE = 10
    }
}

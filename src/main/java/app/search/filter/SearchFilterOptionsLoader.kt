/*
 * Builds the filter screen's data by resetting the search settings for the current mode and
 * fetching result counts. A second count that drops the brand filter can run in parallel, and the
 * brand counts from both responses are merged so brands outside the current selection still get a
 * count.
 */
package app.search.filter

import app.viewmodel.LifecycleScope
import app.search3.SearchSuggestion
import app.search.model.ItemPage
import app.util2.SearchSettingsHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SearchFilterOptionsLoader(
    private val searchMode: SearchSuggestion,
    private val settings: SearchSettings,
    private val fetchExtra: Boolean,
    private val searchRepository: SearchFilterRepository,
    private val scope: LifecycleScope
) {

    suspend fun load(): SearchFilterOptionData = coroutineScope {
        val copy: SearchSettings = SearchSettingsHelper.resetSearchSettings(
            currentSearchMode = searchMode,
            settings = settings
        )
        val primaryJob = async {
            searchRepository.fetchSearchResultCount(copy.copy(), scope)
        }
        // Second request without category filter, run in parallel with the main one
        val withoutBrandsJob = if (fetchExtra && copy.filter.brandIds.isNotEmpty() && !copy.isBlank()) {
            // The extra request runs only when enabled, brands are selected and the settings
            // aren't blank; it works on its own copy, so clearing brands leaves the primary
            // request untouched.
            async {
                val settingsWithoutBrands = copy.copy()
                settingsWithoutBrands.setBrandIds(emptyList())
                searchRepository.fetchSearchResultCount(settingsWithoutBrands, scope)
            }
        } else {
            null
        }
        val primary: ItemPage? = primaryJob.await()
        val withoutBrands: ItemPage? = withoutBrandsJob?.await()

        val primaryCounts = primary?.facetData?.brandIdMap
        val extraCounts = withoutBrands?.facetData?.brandIdMap
        val mergedCounts = extraCounts?.toMutableMap() ?: mutableMapOf()

        // Primary counts override the brand-free ones: extra {a:5, b:3} and primary {a:2} merge to
        // {a:2, b:3}, and an empty result becomes null.
        if (primaryCounts != null) {
            for ((k, v) in primaryCounts) {
                mergedCounts[k] = v
            }
        }
        val brandCounts: Map<String, Int>? = if (mergedCounts.isEmpty()) null else mergedCounts
        SearchFilterOptionData(
            numFound = primary?.numFound,
            facetFields = primary?.facetData,
            brandResultCounts = brandCounts
        )
    }
}

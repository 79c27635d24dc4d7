package app.search.filter

import app.viewmodel.LifecycleScope
import app.search3.SearchSuggestion
import app.search.model.ItemPage
import app.util2.SearchSettingsHelper
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SearchFilterOptionsLoader(
    private val filterSource: SearchSuggestion,
    private val filterState: SearchSettings,
    private val fetchExtra: Boolean,
    private val searchRepository: SearchFilterRepository,
    private val query: LifecycleScope
) {

    suspend fun load(): SearchFilterOptionData = coroutineScope {
        // Both requests use the reset settings, each passing its own copy so the parallel requests
        // never share one object.
        val copy: SearchSettings = SearchSettingsHelper.resetSearchSettings(
            currentSearchMode = filterSource,
            settings = filterState
        )
        val primaryJob = async {
            searchRepository.fetchSearchResultCount(copy.copy(), query)
        }
        // Second request without category filter, run in parallel with the main one
        val selJob = if (fetchExtra && copy.filter.brandIds.isNotEmpty() && !copy.isBlank()) {
            async {
                val skel = copy.copy()
                skel.setCategoryIds(emptyList())
                searchRepository.fetchSearchResultCount(skel, query)
            }
        } else {
            null
        }
        val primary: ItemPage? = primaryJob.await()
        val sel: ItemPage? = selJob?.await()

        val base = primary?.facetData?.brandIdMap
        val add = sel?.facetData?.brandIdMap
        // Counts from the request without categories are the starting point; counts from the main
        // request overwrite any shared key.
        val bx = add?.toMutableMap() ?: mutableMapOf()

        if (base != null) {
            for ((k, v) in base) {
                bx[k] = v
            }
        }
        // An empty merged map becomes null, so callers see null both for no data and for failed
        // requests.
        val onlyText: Map<String, Int>? = if (bx.isEmpty()) null else bx
        SearchFilterOptionData(
            numFound = primary?.numFound,
            facetFields = primary?.facetData,
            brandResultCounts = onlyText
        )
    }
}

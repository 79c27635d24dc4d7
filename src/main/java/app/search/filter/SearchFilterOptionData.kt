/*
 * Result count, facet data and per-brand counts gathered for the filter screen.
 */
package app.search.filter

import app.search.model.SearchFacetData

data class SearchFilterOptionData(
    val numFound: Int?,
    val facetFields: SearchFacetData?,
    val brandResultCounts: Map<String, Int>?
)

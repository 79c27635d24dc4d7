package app.search.model

/**
 * One page of a search: its documents, the total the search found, where the page starts, the best
 * score, the request id the search answered with and the facet counts when they were asked for.
 */
data class ItemPage(
    val items: List<SearchDoc>,
    val numFound: Int?,
    val start: Int,
    val maxScore: Double?,
    val requestId: String,
    val facetData: SearchFacetData?,
)

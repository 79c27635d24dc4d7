package app.search.filter

data class SearchFilterOptionData(
    val numFound: Int?,
    val facetFields: FacetFields?,
    val brandResultCounts: Map<String, Int>?
)

/*
 * Carries one search document with its request id, start offset and optional ranking and placement
 * details.
 */
package app.search.jobs

import app.search.model.SearchDoc

data class CombinedItem(
    val twSearchDocs: SearchDoc,
    val requestId: String,
    val numFound: Int?,
    val start: Int,
    val maxScore: Double?,
    val isSearchAd: Boolean = false,
    val absolutePosition: Int? = null
)

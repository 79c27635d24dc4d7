/*
 * Bundles one recommendation result with its search document and reco entry, plus optional paging
 * values, product ids and a placement.
 */
package app.recommend

import app.search.model.SearchDoc
import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import com.valvilio.rakutenapi.model.r2p2.Reco

data class CombinedItem(
    val r2p2Result: R2p2Result,
    val twSearchDocs: SearchDoc,
    val reco: Reco,
    val offset: Int?,
    val limit: Int?,
    val pid: List<String>?,
    val placement: String?,
)

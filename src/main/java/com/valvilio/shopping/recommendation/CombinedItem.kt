/*
 * Groups a recommendation's result, search document and reco with the paging values of its
 * request.
 */
package com.valvilio.shopping.recommendation

import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import com.valvilio.rakutenapi.model.r2p2.Reco
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs

data class CombinedItem(
    val r2p2Result: R2p2Result,
    val twSearchDocs: TWSearchDocs,
    val reco: Reco,
    val offset: Int?,
    val limit: Int?,
    val pid: List<String>?,
) {
    /**
     * The key leaves out twSearchDocs and reco, and null values print as "null".
     */
    fun buildKey(): String {
        return "$r2p2Result@$offset@$limit@$pid"
    }
}

/*
 * Holds one ranking API doc as a SearchInflatable so ranked items can be handed to the search
 * query builder, with the id getters turning null ids into empty strings.
 */
package com.valvilio.shopping.ranking

import com.valvilio.rakutenapi.model.ranking.Response
import jp.co.valvilio.api.globalmall.model.search.SearchInflatable

internal data class RankingDoc(
    val baseSku: String?,
    private val itemId: String?,
    private val merchantId: String?,
    val previousRank: Int?,
    val rank: Int?,
    private val shopId: String?
) : SearchInflatable {
    /**
     * Copies each field of the API doc one to one.
     */
    constructor(
        rankingDoc: Response.Docs
    ) : this(
        baseSku = rankingDoc.baseSku,
        itemId = rankingDoc.itemId,
        merchantId = rankingDoc.merchantId,
        previousRank = rankingDoc.previousRank,
        rank = rankingDoc.rank,
        shopId = rankingDoc.shopId
    )

    override fun getItemId() = itemId.orEmpty()
    override fun getMerchantId() = merchantId.orEmpty()
    override fun getShopId() = shopId.orEmpty()
}

/*
 * Moshi model of a ranking response: one page of ranked Docs entries together with its dates,
 * period, offset and total count. Every field is nullable, so the adapters can leave a field null
 * when its key is absent.
 */
package com.valvilio.rakutenapi.model.ranking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Response(
    @Json(name = "activation_date")
    val activationDate: String?,
    @Json(name = "calculated_date")
    val calculatedDate: String?,
    @Json(name = "docs")
    val docs: List<Docs>?,
    @Json(name = "num_found")
    val numFound: Int?,
    @Json(name = "offset")
    val offset: Int?,
    @Json(name = "period")
    val period: String?,
    @Json(name = "previous_calculated_date")
    val previousCalculatedDate: String?
) {
    /**
     * One ranked entry. Both rank and previousRank may be null, so callers must not assume either
     * one is present.
     */
    @JsonClass(generateAdapter = true)
    data class Docs(
        @Json(name = "base_sku")
        val baseSku: String?,
        @Json(name = "item_id")
        val itemId: String?,
        @Json(name = "merchant_id")
        val merchantId: String?,
        @Json(name = "previous_rank")
        val previousRank: Int?,
        @Json(name = "rank")
        val rank: Int?,
        @Json(name = "shop_id")
        val shopId: String?
    )
}

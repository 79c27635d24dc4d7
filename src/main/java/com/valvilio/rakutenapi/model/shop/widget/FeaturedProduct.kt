/*
 * Declares the shop widget models that Moshi reads and writes. A featured product block has a
 * title, a localized title, two flags and a list of product references, each reference being a
 * typed id pair.
 */
package com.valvilio.rakutenapi.model.shop.widget

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.valvilio.rakutenapi.model.RAMultiLang

@JsonClass(generateAdapter = true)
data class FeaturedProduct(
    @Json(name = "title") val title: String?,
    @Json(name = "titleMultiLang") val titleMultiLang: RAMultiLang?,
    @Json(name = "isEnabled") val isEnabled: Boolean?,
    @Json(name = "showOutOfStock") val showOutOfStock: Boolean?,
    @Json(name = "list") val list: List<FeaturedProductId>?
) {
    @JsonClass(generateAdapter = true)
    data class FeaturedProductId(
        @Json(name = "typeOfId") val typeOfId: String?,
        @Json(name = "id") val id: String?
    )
}

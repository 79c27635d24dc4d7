/*
 * Describes an add-on bulk get response as nested Kotlin data classes that Moshi maps to and from
 * JSON. Every property is nullable and has no default, so a key that is absent or JSON null
 * becomes null instead of stopping decoding.
 */
package com.valvilio.rakutenapi.model.addon

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.valvilio.rakutenapi.model.UpstreamResponse

/**
 * With generateAdapter set, Moshi looks up a class named after this type plus JsonAdapter, which
 * here is AddOnBulkGetResponseJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class AddOnBulkGetResponse(
    @Json(name = "shopAddonItem")
    val shopAddonItem: ShopAddonItem?,
    @Json(name = "status")
    val status: Int?
) : UpstreamResponse {

    /**
     * For a nested class, Moshi joins the outer and inner names with an underscore, so it finds
     * AddOnBulkGetResponse_ShopAddonItemJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class ShopAddonItem(
        @Json(name = "addonItems")
        val addonItems: List<AddonItem?>?,
        @Json(name = "maxSubItemQuantity")
        val maxSubItemQuantity: Int?,
        @Json(name = "showMaxSubItemQuantity")
        val showMaxSubItemQuantity: Boolean?
    ) {
        /**
         * Both the list fields and their elements are nullable, so a null inside an array such as
         * labelIds stays in the list as a null entry.
         */
        @JsonClass(generateAdapter = true)
        data class AddonItem(
            @Json(name = "baseSku")
            val baseSku: String?,
            @Json(name = "defaultPricingHigh")
            val defaultPricingHigh: DefaultPricing?,
            @Json(name = "defaultPricingLow")
            val defaultPricingLow: DefaultPricing?,
            @Json(name = "images")
            val images: List<Image?>?,
            @Json(name = "itemId")
            val itemId: String?,
            @Json(name = "labelIds")
            val labelIds: List<String?>?,
            @Json(name = "labels")
            val labels: List<Label?>?,
            @Json(name = "name")
            val name: String?,
            @Json(name = "rakutenCategoryId")
            val rakutenCategoryId: Int?,
            @Json(name = "review")
            val review: Review?,
            @Json(name = "variantLabels")
            val variantLabels: List<String?>?,
            @Json(name = "variants")
            val variants: List<Variant?>?
        )
    }
}

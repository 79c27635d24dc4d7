/*
 * Declares the nullable discount, group name and minimum and maximum purchase quantities that a
 * campaign rule exposes.
 */
package com.valvilio.rakutenapi.model.common

import com.squareup.moshi.Json

interface BaseCampaignRule {
    @Json(name = "discount")
    val discount: Discount?

    @Json(name = "groupName")
    val groupName: String?

    @Json(name = "maximumPurchaseQuantity")
    val maximumPurchaseQuantity: Int?

    @Json(name = "minimumPurchaseQuantity")
    val minimumPurchaseQuantity: Int?
}

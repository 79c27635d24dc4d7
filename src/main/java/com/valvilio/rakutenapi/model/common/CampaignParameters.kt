/*
 * Holds a campaign's optional settings as one immutable value that is read from and written to
 * JSON. These include coupon codes, payment method, restrictions, quantity and reuse limits,
 * visibility and discount.
 */
package com.valvilio.rakutenapi.model.common

import com.valvilio.rakutenapi.model.PaymentMethod
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks up CampaignParametersJsonAdapter for this type. No
 * property has a default, so all 18 must be passed, even as null. maximumQuantity is an Int, while
 * minimumQuantity, minimumSpend, reuseLimit and rewardLimit are strings.
 */
@JsonClass(generateAdapter = true)
data class CampaignParameters(
    @Json(name = "bundleType") val bundleType: String?,
    @Json(name = "isPrivate") val isPrivate: Boolean?,
    @Json(name = "maximumQuantity") val maximumQuantity: Int?,
    @Json(name = "couponCode") val couponCode: String?,
    @Json(name = "originalCouponCode") val originalCouponCode: String?,
    @Json(name = "couponCodes") val couponCodes: List<String>?,
    @Json(name = "paymentMethod") val paymentMethod: PaymentMethod?,
    @Json(name = "minimumSpend") val minimumSpend: String?,
    @Json(name = "isMemberOnly") val isMemberOnly: Boolean?,
    @Json(name = "restrictions") val restrictions: Restrictions?,
    @Json(name = "reuseLimit") val reuseLimit: String?,
    @Json(name = "couponUsage") val couponUsage: CouponUsageRule?,
    @Json(name = "minimumQuantity") val minimumQuantity: String?,
    @Json(name = "rewardLimit") val rewardLimit: String?,
    @Json(name = "isVisible") val isVisible: Boolean?,
    @Json(name = "discount") val discount: Discount?,
    @Json(name = "isOverlap") val isOverlap: Boolean?,
    @Json(name = "excludeTagId") val excludeTagId: String?,
)

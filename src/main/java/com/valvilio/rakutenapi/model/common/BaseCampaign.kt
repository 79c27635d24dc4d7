/*
 * Declares the read-only view of a campaign: its IDs, target, live and inactive times, discount,
 * localized texts, parameters, rules and the lists of item, shop, shipping method and tag IDs.
 * Every property is nullable, so an implementation may leave any field out.
 */
package com.valvilio.rakutenapi.model.common

import com.valvilio.rakutenapi.model.RAMultiLang
import com.squareup.moshi.Json

interface BaseCampaign {
    @Json(name = "appliedTarget")
    val appliedTarget: String?

    @Json(name = "campaignId")
    val campaignId: String?

    @Json(name = "campaignRules")
    val campaignRules: List<BaseCampaignRule>?

    @Json(name = "campaignType")
    val campaignType: String?

    @Json(name = "campaignUrl")
    val campaignUrl: String?

    @Json(name = "description")
    val description: RAMultiLang?

    @Json(name = "discount")
    val discount: Discount?

    @Json(name = "inactiveTime")
    val inactiveTime: String?

    @Json(name = "itemIds")
    val itemIds: List<String>?

    @Json(name = "liveEndTime")
    val liveEndTime: String?

    @Json(name = "liveStartTime")
    val liveStartTime: String?

    @Json(name = "mallId")
    val mallId: String?

    @Json(name = "minimumSpend")
    val minimumSpend: String?

    @Json(name = "name")
    val name: RAMultiLang?

    @Json(name = "parameters")
    val parameters: CampaignParameters?

    @Json(name = "productPageTag")
    val productPageTag: RAMultiLang?

    @Json(name = "searchResultTag")
    val searchResultTag: RAMultiLang?

    @Json(name = "shippingMethodIds")
    val shippingMethodIds: List<String>?

    @Json(name = "shopIds")
    val shopIds: List<String>?

    @Json(name = "shopShippingMethodIds")
    val shopShippingMethodIds: List<String>?

    @Json(name = "tagIds")
    val tagIds: List<String>?
}

package com.valvilio.rakutenapi.model.campaign

import com.valvilio.rakutenapi.model.RAMultiLang
import com.valvilio.rakutenapi.model.common.Discount
import com.squareup.moshi.Json
import com.valvilio.rakutenapi.model.campaign.CampaignType

/**
 * Base campaign model definition.
 */
interface BaseCampaign {

    /**
     * Id of the merchant (mall) the campaign belongs to.
     */
    @Json(name = "mallId")
    val mallId: String?

    @Json(name = "shopIds")
    val shopIds: List<String>?

    /**
     * Id of the campaign.
     */
    @Json(name = "campaignId")
    val campaignId: String?

    /**
     * Type of campaign.
     */
    @Json(name = "campaignType")
    val campaignType: CampaignType?

    /**
     * Timestamp of when the campaign becomes inactive.
     */
    @Json(name = "inactiveTime")
    val inactiveTime: String?

    /**
     * Name of the campaign in multiple languages.
     */
    @Json(name = "name")
    val name: RAMultiLang?

    /**
     * Start and end time of the campaign.
     */
    @Json(name = "liveStartTime")
    val liveStartTime: String?

    @Json(name = "liveEndTime")
    val liveEndTime: String?

    /**
     * Description of the campaign in multiple languages.
     */
    @Json(name = "description")
    val description: RAMultiLang?

    @Json(name = "discount")
    val discount: Discount?

    /**
     * Additional parameters of the campaign.
     */
    @Json(name = "parameters")
    val parameters: CampaignParameters?

    /**
     * A minimum spend of the campaign.
     */
    @Json(name = "minimumSpend")
    val minimumSpend: String?

    /**
     * A tag to display alongside this campaign on the product page.
     */
    @Json(name = "productPageTag")
    val productPageTag: RAMultiLang?

    /**
     * A tag to display alongside this campaign in the search results.
     */
    @Json(name = "searchResultTag")
    val searchResultTag: RAMultiLang?

    /**
     * An URL of campaign
     */
    @Json(name = "campaignUrl")
    val campaignUrl: String?

    /**
     * Target the campaign applies to.
     */
    @Json(name = "appliedTarget")
    val appliedTarget: String?
}

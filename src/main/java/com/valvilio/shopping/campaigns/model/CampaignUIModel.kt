/*
 * Pairs a campaign with its shop id, shop URL and campaign type.
 */
package com.valvilio.shopping.campaigns.model

class CampaignUIModel(
    val campaign: GeneralCampaign,
    val shopId: String,
    val shopUrl: String,
    val type: CampaignType
)

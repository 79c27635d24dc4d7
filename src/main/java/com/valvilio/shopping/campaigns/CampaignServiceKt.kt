/*
 * Keeps the campaigns worth showing: enabled ones that are public and visible, or have no
 * parameters, and that have items, are partial, or are shop add-ons while remote config allows
 * add-ons.
 */
@file:JvmName("CampaignServiceKt")

package com.valvilio.shopping.campaigns

import com.valvilio.rakutenapi.model.campaign.CampaignType
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign

@JvmName("filterValidCampaigns")
fun List<GMBridgeCampaign>?.filterValidCampaigns(): List<GMBridgeCampaign> {
    val cleanedCampaigns = ArrayList<GMBridgeCampaign>()
    if (!isNullOrEmpty()) {
        for (campaign in this) {
            // Campaigns without parameters pass this check, because only present parameters can
            // hide a campaign.
            if (campaign.parameters == null || (!campaign.parameters.isPrivate && campaign.parameters.isVisible)) {
                val campaignItemIds = getCampaignItemIds(campaign)
                val hasCampaignItems = !campaignItemIds.isNullOrEmpty()

                val addonAvailable =
                    campaign.isShopAddon() && RemoteConfigManager.getIsAddonAvailable()

                if (!campaign.isDisabled && (hasCampaignItems || campaign.isPartial || addonAvailable)) {
                    cleanedCampaigns.add(campaign)
                }
            }
        }
    }
    return cleanedCampaigns
}

fun getCampaignItemIds(campaign: GMBridgeCampaign?): List<String>? {
    // Bundle campaigns take their item ids from the first rule only; a null campaign throws.
    return if (campaign!!.campaignType === CampaignType.SHOP_BUNDLE) {
        campaign.campaignRules?.get(0)?.itemIds
    } else {
        campaign.itemIds
    }
}

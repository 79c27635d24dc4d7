/*
 * Groups a campaign with a shop id, shop URL and campaign type as read-only properties.
 */
package com.valvilio.shopping.campaigns.model

import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign

class CampaignBaseData(val campaign: GMBridgeCampaign,
                       val shopId: String, val shopUrl: String,
                       val type: CampaignType) {
}

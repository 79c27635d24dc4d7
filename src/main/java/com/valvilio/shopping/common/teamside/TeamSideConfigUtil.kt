/*
 * Fetches the campaign list from the production or staging endpoint, chosen by APIEnvConfig, and
 * caches it in memory for later calls.
 */
package com.valvilio.shopping.common.teamside

import com.valvilio.shopping.common.network.MKLabelRepository
import jp.co.valvilio.api.APIEnvConfig

object TeamSideConfigUtil {

    val TAG = "TeamSideConfigUtil"
    /**
     * Process-wide cache that stays null until a fetch yields a value, so a failed call is retried
     * on the next call.
     */
    private var campaignInfoList: MKCampaignInfoList? = null

    suspend fun getMKCampaignInfoList(): MKCampaignInfoList? {
        campaignInfoList?.let {
            return campaignInfoList
        }
        try {
            campaignInfoList = if (APIEnvConfig.isProduction) {
                MKLabelRepository().teamSiteConfigService.getCampaignInfoListProd()
            } else {
                MKLabelRepository().teamSiteConfigService.getCampaignInfoListStaging()
            }
        } catch (e: Exception) {
            // keep the cached value (if any) when the request fails
        }
        return campaignInfoList
    }
}

package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.content.Context
import com.valvilio.shopping.R
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign

/**
 * Base ViewModel class for concrete campaign ViewModel
 */
internal abstract class BaseCampaignViewModel constructor(
    val context: Context,
    val campaign: GMBridgeCampaign
) {
    var name: String? = null
    /**
     * Computed once during construction from the campaign passed in. Later changes to the campaign
     * are not reflected.
     */
    var lifeEndTime = formatLiveEndTime(campaign)
    var shopUrl: String? = null
    var shopId: String? = null
    var discountTiers = campaign.odcRule?.discountTiers

    abstract fun getCampaignExpandTitle(): String

    abstract fun getCampaignExpandLabel(): String

    abstract fun getCampaignNote(): String

    abstract fun isExpandable(): Boolean

    /**
     * Format live end time of campaign into a human readable string
     * @return String or null if [GMBridgeCampaign.liveEndTime] is null.
     */
    fun formatLiveEndTime(campaign: GMBridgeCampaign): String? {
        // A missing end time yields null rather than the template filled with an empty date.
        return if (campaign.liveEndTime == null) {
            null
        } else String.format(
            context.getString(R.string.campaign_end_in),
            CampaignUtils.formatUtcDate(campaign.liveEndTime)
        )
    }
}

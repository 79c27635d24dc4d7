package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.content.Context
import com.valvilio.shopping.R
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign

/**
 * Handles data formatting for the BOGO Campaign layout ([com.valvilio.shopping.R.layout.view_campaign_layout])
 */
internal class BogoCampaignViewModel constructor(
    context: Context,
    campaign: GMBridgeCampaign,
) : BaseCampaignViewModel(context, campaign)  {

    /**
     * Always returns true, so the contents of the expandable label
     * are always shown.
     */
    override fun isExpandable(): Boolean {
        return true
    }

    /**
     * Label of the expandable usage information section.
     */
    override fun getCampaignExpandLabel(): String {
        return context.getString(R.string.display_usage_information)
    }

    /**
     * Title of the expandable section.
     */
    override fun getCampaignExpandTitle(): String {
        return context.getString(R.string.bundle_offer_bundle_bonus)
    }

    /**
     * The general end-time template receives the bundle note as its single format argument.
     */
    override fun getCampaignNote() = String.format(
        context.getString(R.string.campaign_end_time_note),
        context.getString(R.string.campaign_end_time_note_bundle)
    )
}

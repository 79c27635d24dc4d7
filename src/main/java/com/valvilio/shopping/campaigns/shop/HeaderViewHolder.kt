/*
 * Fills a shop campaign header row by setting the campaign and its date type, worked out from the
 * campaign and shop id, on the data binding.
 */
package com.valvilio.shopping.campaigns.shop

import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.campaigns.CampaignDateTypes
import com.valvilio.shopping.databinding.IncludeHeaderShopCampaignBinding
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign

class HeaderViewHolder(val binding: IncludeHeaderShopCampaignBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(campaign : GMBridgeCampaign, shopId: String) {
        binding.run {
            campaignDateType = CampaignDateTypes.dateTypeOf(campaign, shopId)
            this.campaign = campaign
            // Applies the bindings now so a recycled row shows this campaign at once.
            executePendingBindings()
        }
    }
}

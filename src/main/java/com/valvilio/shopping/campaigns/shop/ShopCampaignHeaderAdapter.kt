/*
 * Supplies a single header row for a shop campaign list, built from the campaign and shop id given
 * to the constructor.
 */
package com.valvilio.shopping.campaigns.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvilio.shopping.databinding.IncludeHeaderShopCampaignBinding
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign

class ShopCampaignHeaderAdapter(val campaign: GMBridgeCampaign, val shopId: String)
    : RecyclerView.Adapter<HeaderViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder =
            HeaderViewHolder(IncludeHeaderShopCampaignBinding
                    .inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * The count is fixed at one, so the header always shows exactly once, even when the campaign
     * has no products.
     */
    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) =
            holder.bind(campaign, shopId)
}

/*
 * Supplies campaign rows to an adapter-backed list view, each showing the campaign name translated
 * for the default locale. setCampaigns replaces the whole backing list and notifies observers.
 * getView either reuses a recycled row by reading the Holder stored in its tag, or inflates a new
 * binding whose Holder stores itself there, then binds the item at that position.
 */
package com.valvilio.shopping.shop

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.valvilio.shopping.R
import com.valvilio.shopping.databinding.ListItemShopTopCampaignBinding
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import java.util.Locale

internal class ShopTopCampaignAdapter : BaseAdapter() {

    private class Holder constructor(
        val binding: ListItemShopTopCampaignBinding
    ) {

        init {
            binding.root.setTag(R.id.tag_obj_holder, this) // R.id.tag_obj_holder
        }

        fun bindCampaign(campaign: GMBridgeCampaign) {
            // The locale is read on every bind, so rebound rows follow the current default.
            binding.campaignName.text = campaign.name.getTranslatedValue(Locale.getDefault())
        }

        companion object {

            fun fromView(itemView: View): Holder {
                // R.id.tag_obj_holder
                return itemView.getTag(R.id.tag_obj_holder) as Holder
            }

        }
    }

    private val campaigns = arrayListOf<GMBridgeCampaign>()

    override fun getCount() = campaigns.size

    override fun getItem(position: Int): GMBridgeCampaign = campaigns[position]

    /**
     * Every item reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long = 0

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var holderView = convertView
        val holder: Holder

        if (holderView != null) {
            holder = Holder.fromView(holderView)
        } else {
            val binding =
                ListItemShopTopCampaignBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            holderView = binding.root
            holder = Holder(binding)
        }

        holder.bindCampaign(getItem(position))

        return holderView
    }

    fun setCampaigns(list: List<GMBridgeCampaign>) {
        // Clearing first makes this a full replacement rather than an append.
        this.campaigns.clear()
        this.campaigns.addAll(list)
        this.notifyDataSetChanged()
    }
}

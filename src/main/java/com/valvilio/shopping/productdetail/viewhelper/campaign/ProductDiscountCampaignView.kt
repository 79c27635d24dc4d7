/*
 * A relative layout that inflates the campaign layout into itself, binds a campaign view model
 * built from the given campaign, and opens the shop campaign screen when the container is tapped;
 * viewModel is lateinit, so bindCampaign must run before it is read.
 */
package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.valvilio.shopping.campaigns.shop.ShopCampaignActivity
import com.valvilio.shopping.databinding.ViewCampaignLayoutBinding
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import java.util.Locale
import viewmodel.CampaignViewModel2

class ProductDiscountCampaignView(context: Context) : RelativeLayout(context) {

    /**
     * Attached to this layout at inflation, so the bound views become its children.
     */
    private val binding: ViewCampaignLayoutBinding =
        ViewCampaignLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var viewModel: CampaignViewModel2

    fun bindCampaign(
        gmBridgeCampaign: GMBridgeCampaign,
        shopUrl: String,
        shopId: String,
    ) {
        viewModel = CampaignViewModel2(context, gmBridgeCampaign).apply {
            // The localized name replaces the view model's name for display.
            name = gmBridgeCampaign.name.getTranslatedValue(Locale.getDefault())
        }
        binding.viewModel = viewModel
        // The listener captures this call's arguments, and a later bindCampaign replaces it.
        binding.campaignContainer.setOnClickListener { v: View ->
            openShopCampaign(gmBridgeCampaign, shopUrl, shopId, v)
        }
    }

    private fun openShopCampaign(
        campaign: GMBridgeCampaign,
        shopUrl: String,
        shopId: String,
        view: View,
    ) {
        // The tapped view's context is used to start the activity.
        val context: Context = view.context
        context.startActivity(
            ShopCampaignActivity.campaignIntentBuilder
                .createIntent(context, campaign, shopUrl, shopId)
        )
    }
}

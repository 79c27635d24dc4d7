/*
 * Collects a product's discount campaigns into one list of rows, choosing the row view from the
 * campaign type. Shop-item discounts need a discount type that DiscountTypeChecker accepts.
 * Bundles must be single-group and contain this item. Order discounts need discount tiers. Other
 * types are skipped. After the loop, a 1dp divider is set between rows, and the whole view is
 * shown only if at least one row was added.
 */
package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import com.valvilio.shopping.databinding.ViewDiscountCampaignsBinding
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import item.ShopItem2
import tw.com.valvilio.rakuemon.utility.AssetUtils
import helper.DiscountTypeChecker
import model.CampaignType

@StabilityInferred(parameters = 0)
class DiscountCampaignsView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int = 0
) : LinearLayout(context, attr, defStyle) {

    private val binding = ViewDiscountCampaignsBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, true)

    init {
        setOnClickListener(null)
        visibility = View.GONE
    }

    fun bindCampaigns(itemDetails: ShopItem2, shopUrl: String, validDiscountCampaign: List<GMBridgeCampaign>?) {
        // A null list adds no rows, so the view ends up hidden. Rows are appended to campaignList
        // in list order.
        validDiscountCampaign?.forEach { campaign ->
            when (campaign.campaignType) {
                CampaignType.SHOP_ITEM -> {
                    if (DiscountTypeChecker.check(campaign.discount?.discountType)) {
                        val view =
                            ProductDiscountCampaignView(context)
                        // When shopId is null the row is still added, but bindCampaign is not
                        // called on it.
                        itemDetails.shopId?.let {
                            view.bindCampaign(campaign, shopUrl, it)
                        }
                        binding.campaignList.addView(view)
                    }
                }
                CampaignType.SHOP_BUNDLE -> {
                    // This returns true only when itemIds is non-null and contains the item's ID;
                    // null itemIds gives false.
                    fun itemBelongsToCampaign(campaign: GMBridgeCampaign, itemId: String?): Boolean {
                        val itemIds = campaign.itemIds
                        return itemIds?.contains(itemId) ?: false
                    }
                    if (campaign.parameters.bundleType == GMBridgeCampaign.BundleType.SINGLE_GROUP
                        && itemBelongsToCampaign(campaign, itemDetails.itemId)) {
                        // Unlike shop-item rows, no bundle row is added when shopId is null.
                        itemDetails.shopId?.let { shopId ->
                            val view =
                                BundleCampaignView(context)
                            view.bindCampaign(campaign, shopUrl, shopId)
                            binding.campaignList.addView(view)
                        }
                    }
                }
                CampaignType.SHOP_ORDER -> {
                    // Shown only when the rule has a lowest discount tier
                    campaign.odcRule?.discountTiers?.minByOrNull { it.discountValue ?: 0 }?.let { _ ->
                        val view =
                            OrderDiscountCampaignView(context)
                        view.bindCampaign(campaign)
                        binding.campaignList.addView(view)
                    }
                }
                else -> {
                    // Nothing
                }
            }
        }

        val drawable = GradientDrawable()
        // The divider height is 1dp converted to pixels by AssetUtils.dp2px.
        drawable.setSize(ViewGroup.LayoutParams.MATCH_PARENT, AssetUtils.dp2px(context, 1f))
        drawable.setColor(context.getColor(2131099843))
        binding.campaignList.dividerDrawable = drawable
        // SHOW_DIVIDER_MIDDLE draws dividers only between rows, so a single row has none.
        binding.campaignList.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        visibility = if (binding.campaignList.childCount > 0) View.VISIBLE else View.GONE
    }
}

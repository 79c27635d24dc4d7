/*
 * Builds the bundle-campaign texts for the shared campaign layout from the campaign's parameters
 * and rules. A member discount in the parameters both disables expansion and switches the expand
 * label, while the title describes only the first rule that carries a discount.
 */
package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.content.Context
import com.valvilio.shopping.App
import com.valvilio.shopping.R
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount

/**
 * Handles data formatting for the Bundle Campaign layout ([com.valvilio.shopping.R.layout.view_campaign_layout])
 */
internal class BundleCampaignViewModel constructor(
    context: Context,
    campaign: GMBridgeCampaign,
) : BaseCampaignViewModel(context, campaign)  {

    override fun isExpandable(): Boolean {
        val json = campaign.parameters
        // If handling logic for member discounts, this will be false.
        return !(json != null && json.hasMemberDiscount())
    }

    override fun getCampaignExpandLabel(): String {
        val json = campaign.parameters
        // Uses the same member-discount test as isExpandable, so the label and expandability
        // always agree.
        val isDiscount = json != null && json.hasMemberDiscount()
        return if (isDiscount) {
            context.getString(R.string.view_details_for_member_discounts)
        } else context.getString(R.string.view_details)
    }

    override fun getCampaignExpandTitle(): String {
        val rules = campaign.campaignRules
        if (rules != null) {
            // Only the first rule carrying a discount is described
            val rule = rules.firstOrNull { it.discount != null } ?: return ""
            // Only percentage and group-price discounts have a description; any other type, or a
            // null type, yields an empty title.
            val formatStringId: Int = when (rule.discount?.discountType) {
                GMBridgeDiscount.Type.PERCENT_OFF -> {
                    R.string.percentage_off_details_discount_discription_bundle
                }
                GMBridgeDiscount.Type.GROUPPRICE_AFTERDISCOUNT -> {
                    R.string.fixed_amount_off_details_discount_discription_bundle
                }
                else -> {
                    return ""
                }
            }
            // For example, a PERCENT_OFF rule with minimumPurchaseQuantity 3 and value 10 fills
            // the percentage format with 3 and 10; a null value fills in an empty string.
            return String.format(
                App.get().context.getString(formatStringId),
                rule.minimumPurchaseQuantity,
                rule.discount?.value ?: ""
            )
        }
        return ""
    }

    override fun getCampaignNote() = context.getString(R.string.campaign_end_time_note_bundle)
}

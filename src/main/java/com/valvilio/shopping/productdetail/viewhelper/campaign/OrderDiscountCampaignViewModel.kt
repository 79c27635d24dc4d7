/*
 * Supplies the display text for an order-level discount campaign on top of BaseCampaignViewModel.
 * The note and the expand title are rebuilt from the campaign and string resources on each read,
 * and the label is a fixed resource. This campaign is never expandable.
 */
package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.content.Context
import com.valvilio.shopping.R
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount

class OrderDiscountCampaignViewModel(context: Context, campaign: GMBridgeCampaign) : BaseCampaignViewModel(context, campaign) {

    override val isExpandable: Boolean
        get() = false

    override val campaignNote: String
        get() = buildCampaignNote(campaign)

    override val campaignExpandLabel: String
        get() = context.getString(R.string.order_discount_campaign_details)

    override val campaignExpandTitle: String
        get() {
            // A null tier list, an empty list, or a discount type other than amount off or percent
            // off all fall through to the empty string at the end.
            discountTiers?.let { list ->

                // tier with the lowest discount value, a missing value counts as 0
                val minTier = list.minByOrNull { it.discountValue ?: 0 }

                minTier?.apply {
                    // The chosen tier's value goes into either the amount-off or the percent-off
                    // title format. For example, tiers with values 10 and 5 give a title built
                    // from 5.
                    when (campaign.parameters.discountType) {
                        GMBridgeDiscount.Type.AMOUNT_OFF -> {
                            return String.format(
                                context.getString(R.string.order_discount_campaign_amount_off_expand_title_format_string),
                                discountValue
                            )
                        }
                        GMBridgeDiscount.Type.PERCENT_OFF -> {
                            return String.format(
                                context.getString(R.string.order_discount_campaign_percent_off_expand_title_format_string),
                                discountValue
                            )
                        }
                        else -> Unit
                    }
                }
            }

            return ""
        }

    /**
     * The note is the optional limit text followed by the order message. For example, a
     * percent-off campaign with rewardLimit "500" gives the formatted limit text, then the order
     * message. Any other type, or a null or empty limit, gives only the order message.
     */
    fun buildCampaignNote(campaign: GMBridgeCampaign): String {
        val orderMessage = context.getString(R.string.rjcartlib_campaign_order_discount)
        val rewardLimit = campaign.parameters?.rewardLimit
        val discountLimit: String =
            if (campaign.parameters?.discountType == GMBridgeDiscount.Type.PERCENT_OFF &&
                rewardLimit.isNullOrEmpty().not()) {
                String.format(
                    context.getString(R.string.rjcartlib_campaign_percent_discount_limit),
                    rewardLimit
                )
            } else {
                ""
            }
        return String.format("%s%s", discountLimit, orderMessage)
    }
}

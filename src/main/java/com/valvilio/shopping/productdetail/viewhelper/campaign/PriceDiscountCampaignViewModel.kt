/*
 * Supplies the display text for a price discount campaign. The title depends on whether the
 * discount is a fixed price or percent off, the label and expandability depend on whether the
 * parameters report a campaign page, and the note is always empty.
 */
package com.valvilio.shopping.productdetail.viewhelper.campaign

import android.content.Context
import com.valvilio.shopping.R
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign
import jp.co.valvilio.api.globalmall.model.GMBridgeDiscount

class PriceDiscountCampaignViewModel(context: Context, campaign: GMBridgeCampaign) : BaseCampaignViewModel(context, campaign) {

    /**
     * The campaign is expandable only when there is no campaign page. Null parameters count as
     * expandable.
     */
    override val isExpandable: Boolean
        get() = campaign.parameters?.run { !hasCampaignPage() } ?: true

    override val campaignExpandLabel: String
        get() {
            // Null parameters fail this check and get the details label.
            return if (campaign.parameters?.hasCampaignPage() == true) {
                context.getString(R.string.view_campaign)
            } else {
                context.getString(R.string.campaign_details)
            }
        }

    override val campaignExpandTitle: String
        get() {
            // Any other discount type, or a null discount, gives an empty title.
            when (campaign.discount?.discountType) {
                GMBridgeDiscount.Type.FIXED_PRICE -> {
                    return String.format(
                        context.getString(R.string.special_price_description_format_string),
                        campaign.discount.value
                    )
                }
                GMBridgeDiscount.Type.PERCENT_OFF -> {
                    return String.format(
                        context.getString(R.string.percent_off_campaign_description_format_string),
                        campaign.discount.value
                    )
                }
                else -> return ""
            }
        }

    override val campaignNote: String
        get() = ""
}

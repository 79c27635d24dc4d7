/*
 * Builds a discount tag for a search result item from its first percent-off or fixed-price
 * shop-item campaign, or returns an empty string.
 */
package com.valvilio.shopping.util.ext

import android.content.Context
import com.valvilio.shopping.R
import jp.co.valvilio.api.globalmall.model.search.SearchDocs

/**
 * This will be used to fetch discount label value for campaign items
 */
fun SearchDocs.getDiscountLabel(context: Context): String{
    var discountCampaignLabel: String = ""
    // All three must hold (a minimum price, an active discount, some frame campaign ids);
    // otherwise the label stays empty.
    if(!this.priceMin.isNullOrEmpty() && this.isDiscountActive() && this.frameCampaignIds.isNotEmpty()){
        val discountCampaign =
            this.validCampaignStrModel?.find { it.campaign_discount_type == "SHOP_ITEM::PERCENT_OFF" || it.campaign_discount_type == "SHOP_ITEM::FIXED_PRICE" }
        when (discountCampaign?.campaign_discount_type) {
            "SHOP_ITEM::PERCENT_OFF" -> {
                // A stored value of 1500 becomes 15 before toString, so the printed form follows
                // the field's numeric type; a null value leaves the label empty.
                val percentageOff = discountCampaign?.discount_value?.div(100)
                if (percentageOff != null) {
                    discountCampaignLabel = String.format(
                        context.resources.getString(R.string.tag_discount_pcent_off),
                        percentageOff.toString()
                    )
                }
            }
            "SHOP_ITEM::FIXED_PRICE" -> {
                discountCampaignLabel = context.resources.getString(R.string.tag_discount_fixed)
            }
            else ->{
                discountCampaignLabel = ""
            }
        }
    }
    return discountCampaignLabel
}

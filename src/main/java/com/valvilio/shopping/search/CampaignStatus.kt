/*
 * Lists each campaign badge a search item can show, pairing a sort weight with the string resource
 * for its label; some statuses share a weight, and NONE carries 0 for both values.
 */
package com.valvilio.shopping.search

import com.valvilio.shopping.R

/**
 * Different types of campaigns that are associated with an item.
 */
enum class CampaignStatus(val sort: Int, val resourceId: Int) {
    BOGO(6, R.string.search_result_campaign_bogo),
    BUNDLE_CAMPAIGN_AMOUNT(5, R.string.shop_bundle_campaign_amount),
    BUNDLE_CAMPAIGN_PERCENT_OFF(5, R.string.shop_bundle_campaign_percent_off),
    ODC_CAMPAIGN_AMOUNT(4, R.string.shop_order_campaign_amount),
    ODC_CAMPAIGN_PERCENT_OFF(4, R.string.search_result_campaign_percent_off),
    POINT(3, R.string.search_result_campaign_points),
    COUPON(2, R.string.search_result_campaign_coupon),
    FREE_SHIPPING(1, R.string.search_result_free_shipping),
    MIN_PURCHASE_FREE_SHIPPING(1, R.string.search_result_min_purchase_free_shipping),
    NONE(0, 0)
}

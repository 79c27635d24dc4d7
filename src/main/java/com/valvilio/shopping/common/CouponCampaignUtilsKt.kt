package com.valvilio.shopping.common

import com.valvilio.shopping.productdetail.CouponComparator
import java.util.Date
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign

/**
 * distinct() relies on GMBridgeCampaign equality; duplicates are removed before filtering and
 * sorting.
 */
fun List<GMBridgeCampaign>.filterMallCoupons(): List<GMBridgeCampaign> {
    return this.distinct()
        .filter { couponCampaign -> CouponCampaignUtils.isValidMallCoupon(couponCampaign) }
        .sortedWith(CouponComparator())
}

fun List<GMBridgeCampaign>.filterShopCouponsForItem(itemId: String?): List<GMBridgeCampaign> {
    // A null itemId becomes "", so only campaigns with no item list or one containing "" pass.
    return this.distinct()
        .filter { couponCampaign -> CouponCampaignUtils.isValidShopCouponForItem(couponCampaign, itemId ?: "") }
        .sortedWith(CouponComparator())
}

/**
 * "Active" means that:
 *  - current date IS between start date and end date
 *  - campaign has not been deleted
 *  - and campaign has not been made inactive
 */
fun GMBridgeCampaign.isActiveAt(date: Date): Boolean {
    return this.isLiveAt(date) &&
        this.inactiveTime.isNullOrEmpty() &&
        this.deleteTime.isNullOrEmpty()
}

package com.valvilio.shopping.common

import com.valvilio.shopping.productdetail.ui.model.ProductInfoUIModel
import jp.co.valvilio.api.globalmall.model.GMStatus
import java.util.Date

/**
 * Whether a loaded product page can be shown, and whether its sale ends at a set time.
 */
object ProductStatusHelper {

    enum class ItemValidity {
        /** Nothing was found for the shop or the item. */
        ITEM_INVALID,
        /** The shop is not live (set up, suspended, closed or deleted). */
        SHOP_UNAVAILABLE,
        /** The item exists but is outside its searchable period. */
        ITEM_UNAVAILABLE,
        VALID
    }

    enum class TimeLimitType {
        /** No end, or an end at [GMUtils.farFuture] or later. */
        UNLIMITED,
        /** The sale ends at a set time. */
        LIMITED
    }

    @JvmStatic
    fun getItemValidity(data: ProductInfoUIModel, now: Date = Date()): ItemValidity {
        val shop = data.shopFindResult?.shop ?: data.shop ?: return ItemValidity.ITEM_INVALID
        val shopStatus = shop.status?.statusName
        if (shopStatus != null && shopStatus != GMStatus.ShopStatus.LIVE && shopStatus != GMStatus.ShopStatus.ACTIVE) {
            return ItemValidity.SHOP_UNAVAILABLE
        }
        val item = data.shopItem ?: return ItemValidity.ITEM_INVALID
        val start = item.searchableStartTime
        val end = item.searchableEndTime
        if ((start != null && now.before(start)) || (end != null && now.after(end))) {
            return ItemValidity.ITEM_UNAVAILABLE
        }
        return ItemValidity.VALID
    }

    @JvmStatic
    fun getTimeLimitType(now: Date, liveEndTime: Date?): TimeLimitType =
        if (liveEndTime != null && !now.after(liveEndTime) &&
            (GMUtils.farFuture == null || liveEndTime.before(GMUtils.farFuture))) {
            TimeLimitType.LIMITED
        } else {
            TimeLimitType.UNLIMITED
        }
}

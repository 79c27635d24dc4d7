package com.valvilio.shopping.productdetail

import android.content.Context
import com.valvilio.shopping.R
import com.valvilio.shopping.common.GMUtils
import java.util.Date

object PriceDisplayFormatter {

    enum class PriceDisplayType {
        SALE_PRICE,
        LIST_PRICE_AND_SALE_PRICE
    }

    /**
     * Shows list and sale prices only when both list bounds exceed the matching sale bounds, with
     * null counting as 0. For example, list 1000–2000 against sale 800–1500 gives
     * LIST_PRICE_AND_SALE_PRICE.
     */
    fun resolvePriceDisplayType(
        minSalePrice: Long?,
        maxSalePrice: Long?,
        minListPrice: Long?,
        maxListPrice: Long?,
    ): PriceDisplayType =
        if ((maxListPrice ?: 0) > (maxSalePrice ?: 0) && (minListPrice ?: 0) > (minSalePrice
                ?: 0)
        ) {
            PriceDisplayType.LIST_PRICE_AND_SALE_PRICE
        } else {
            PriceDisplayType.SALE_PRICE
        }

    /**
     * Returns null when there is no future start date.
     */
    fun formatLiveStartDate(
        context: Context,
        futureLiveStart: Date?
    ): String? {
        var liveStartDate: String? = null

        if (futureLiveStart != null) {
            liveStartDate = String.format(
                    context.resources.getString(R.string.live_start_date_label),
                    GMUtils.formatDateTime(futureLiveStart)
            )
        }

        return liveStartDate
    }
}

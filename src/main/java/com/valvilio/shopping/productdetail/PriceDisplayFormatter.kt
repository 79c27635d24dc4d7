package com.valvilio.shopping.productdetail

import android.content.Context
import app.bookmark2.ChannelRequest
import com.valvilio.shopping.R
import java.util.Date

/**
 * Decides whether a price shows alone or under a struck-through list price, and words the
 * message of an item whose sale has not started yet.
 */
object PriceDisplayFormatter {

    enum class PriceDisplayType {
        SALE_PRICE,
        LIST_PRICE_AND_SALE_PRICE
    }

    /**
     * The list price shows only when there is one and it differs from the sale price range; a
     * missing upper list price counts as the lower one.
     */
    @JvmStatic
    fun getPriceDisplayType(minPrice: Long?, maxPrice: Long?, listPriceMin: Long?, listPriceMax: Long?): PriceDisplayType =
        if (listPriceMin != null && (listPriceMin != minPrice || (listPriceMax ?: listPriceMin) != maxPrice)) {
            PriceDisplayType.LIST_PRICE_AND_SALE_PRICE
        } else {
            PriceDisplayType.SALE_PRICE
        }

    @JvmStatic
    fun toDisplayType(minPrice: Long?, maxPrice: Long?, minOriginalPrice: Long?, maxOriginalPrice: Long?): PriceDisplayType =
        getPriceDisplayType(minPrice, maxPrice, minOriginalPrice, maxOriginalPrice)

    /**
     * The sale start date and time in the message; null when the start time is unknown.
     */
    @JvmStatic
    fun getUpcomingMessage(context: Context, liveStartTime: Date?): String? =
        liveStartTime?.let {
            context.getString(R.string.product_msg_on_sale_start_date, ChannelRequest.formatDate(it, "yyyy/MM/dd HH:mm"))
        }
}

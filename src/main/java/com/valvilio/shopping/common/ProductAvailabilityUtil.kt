package com.valvilio.shopping.common

import app.bookmark2.SaleStatus
import java.util.Date

/**
 * Where a product stands against its live (sale) period.
 */
object ProductAvailabilityUtil {

    enum class ProductStatus {
        /** No period, or inside an open-ended one. */
        FOR_SALE,
        /** Inside a period that ends. */
        FOR_SALE_UNTIL_DATE,
        /** The period starts later and has no end. */
        UPCOMING,
        /** The period starts later and ends. */
        UPCOMING_WITHIN_DAYS,
        /** The period is over. */
        NOT_FOR_SALE,
        SOLD_OUT,
        NAKED_SHORT_SELLING_OUT_OF_STOCK,
        NOT_SUPPORT_APP_CHECKOUT
    }

    /**
     * The status of a live period from [start] to [end] at [now]; a missing bound, or an end at
     * [GMUtils.farFuture] or later, is open.
     */
    @JvmStatic
    fun getProductStatus(start: Date?, end: Date?, now: Date): ProductStatus {
        val until = end?.takeIf { GMUtils.farFuture == null || it.before(GMUtils.farFuture) }
        // The period rule is SaleStatus's; the two enums share the names of the period states.
        return ProductStatus.valueOf(SaleStatus.resolve(start, until, now).name)
    }

    /** True inside the sale period (with or without an end). */
    @JvmStatic
    fun isAvailable(status: ProductStatus): Boolean =
        status == ProductStatus.FOR_SALE || status == ProductStatus.FOR_SALE_UNTIL_DATE

    /** True before or after the sale period. */
    @JvmStatic
    fun isUnavailable(status: ProductStatus): Boolean =
        status == ProductStatus.UPCOMING || status == ProductStatus.UPCOMING_WITHIN_DAYS ||
            status == ProductStatus.NOT_FOR_SALE

    @JvmStatic
    fun isNotAvailable(status: ProductStatus): Boolean = isUnavailable(status)

    /** True where missing stock means sold out: inside the sale period, or already [ProductStatus.SOLD_OUT]. */
    @JvmStatic
    fun isSoldOut(status: ProductStatus): Boolean = isAvailable(status) || status == ProductStatus.SOLD_OUT
}

package app.bookmark2

import java.util.Date

/**
 * Where an item stands against its sale period.
 */
object SaleStatus {

    enum class Status2 {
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
        NOT_SUPPORT_APP_CHECKOUT
    }

    /**
     * The status of a period from [start] to [end] at [now]; a missing bound is open.
     */
    @JvmStatic
    fun resolve(start: Date?, end: Date?, now: Date): Status2 = when {
        start != null && now.before(start) -> if (end == null) Status2.UPCOMING else Status2.UPCOMING_WITHIN_DAYS
        end != null && now.after(end) -> Status2.NOT_FOR_SALE
        end != null -> Status2.FOR_SALE_UNTIL_DATE
        else -> Status2.FOR_SALE
    }

    @JvmStatic
    fun resolveSaleStatus(start: Date?, end: Date?, now: Date): Status2 = resolve(start, end, now)

    @JvmStatic
    fun getStatus(start: Date?, end: Date?, now: Date): Status2 = resolve(start, end, now)

    @JvmStatic
    fun getSaleStatus(start: Date?, end: Date?, now: Date): Status2 = resolve(start, end, now)

    @JvmStatic
    fun fromDates(start: Date?, end: Date?, now: Date): Status2 = resolve(start, end, now)

    /**
     * True inside the sale period (with or without an end).
     */
    @JvmStatic
    fun isInSalePeriod(status: Status2): Boolean =
        status == Status2.FOR_SALE || status == Status2.FOR_SALE_UNTIL_DATE

    @JvmStatic
    fun isPurchasable(status: Status2): Boolean = isInSalePeriod(status)

    @JvmStatic
    fun isLive(status: Status2): Boolean = isInSalePeriod(status)

    @JvmStatic
    fun isSale(status: Status2): Boolean = isInSalePeriod(status)
}

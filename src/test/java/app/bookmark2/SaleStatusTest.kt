package app.bookmark2

import app.bookmark2.SaleStatus.Status2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/**
 * An item's status against its sale period, which decides whether cards and the cart offer it.
 */
class SaleStatusTest {

    private val now = Date(1_000_000L)
    private val before = Date(500_000L)
    private val after = Date(2_000_000L)

    @Test
    fun eachSideOfThePeriodHasItsStatus() {
        assertEquals(Status2.FOR_SALE, SaleStatus.resolve(null, null, now))
        assertEquals(Status2.FOR_SALE_UNTIL_DATE, SaleStatus.resolve(before, after, now))
        assertEquals(Status2.UPCOMING, SaleStatus.resolve(after, null, now))
        assertEquals(Status2.UPCOMING_WITHIN_DAYS, SaleStatus.resolve(after, Date(3_000_000L), now))
        assertEquals(Status2.NOT_FOR_SALE, SaleStatus.resolve(null, before, now))
    }

    @Test
    fun onlyTheTwoForSaleStatusesCanBeBought() {
        assertTrue(SaleStatus.isPurchasable(Status2.FOR_SALE))
        assertTrue(SaleStatus.isPurchasable(Status2.FOR_SALE_UNTIL_DATE))
        assertFalse(SaleStatus.isPurchasable(Status2.UPCOMING_WITHIN_DAYS))
        assertFalse(SaleStatus.isPurchasable(Status2.SOLD_OUT))
    }
}

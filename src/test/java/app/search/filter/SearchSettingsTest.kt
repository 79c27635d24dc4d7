package app.search.filter

import com.valvilio.shopping.search.filter.SortType
import com.valvilio.shopping.search.model.SearchFilterPayment
import com.valvilio.shopping.search.model.SearchFilterShipping
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The search settings a search link carries, as the search results screen reads them. */
@RunWith(RobolectricTestRunner::class)
class SearchSettingsTest {

    @Test
    fun linkParametersBecomeTheFilterAndSort() {
        val settings = SearchSettings(
            "  green tea  ",
            "https://www.shop.example/search?s=2&minp=100&maxp=500&fs=1&sr=1&pm=credit&sp=home&b=5,x&src=banner"
        )
        assertEquals("green tea", settings.keyword)
        assertEquals(SortType.LOWEST_PRICE, settings.sortOption)
        assertEquals(BigDecimal(100), settings.filter.minPrice)
        assertEquals(BigDecimal(500), settings.filter.maxPrice)
        assertTrue(settings.filter.shippingFlag)
        assertTrue(settings.filter.adFlag)
        assertEquals(setOf(SearchFilterPayment.CREDIT_CARD_FLAG), settings.filter.paymentFlags)
        assertEquals(setOf(SearchFilterShipping.HOME_DELIVERY_FLAG), settings.filter.shippingFlags)
        assertEquals(listOf(5, 0), settings.filter.brandIds)
        assertEquals("banner", settings.filter.src)
        assertTrue(settings.hasActiveFilters())
    }

    @Test
    fun conflictingOrUnknownValuesFallBack() {
        val settings = SearchSettings("", "https://www.shop.example/search?s=99&minp=500&maxp=100&sale=1&bd=1")
        assertEquals(SortType.RELEVANCE, settings.sortOption)
        assertEquals(SearchSettings.NO_PRICE, settings.filter.minPrice)
        assertEquals(SearchSettings.NO_PRICE, settings.filter.maxPrice)
        assertFalse(settings.filter.saleFlag)
        assertFalse(settings.filter.bundleFlag)
        assertTrue(settings.isBlank())
    }
}

package app.bookmark2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The price texts of product cards: a range shows its lower bound with a tilde, or both bounds.
 */
@RunWith(RobolectricTestRunner::class)
class PriceTextFormatterTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aRangeShowsItsLowerBoundWithATilde() {
        assertEquals("$100~", PriceTextFormatter.formatPriceRange(context, 100, 200))
        assertEquals("$5", PriceTextFormatter.formatPriceRange(context, null, 5))
        assertEquals("", PriceTextFormatter.formatPriceRange(context, null, null))
    }

    @Test
    fun theSpanShowsBothBoundsWithoutALargeSize() {
        assertEquals("$1,000 - $2,000", PriceTextFormatter.buildPriceSpan(context, 1000, 2000, 10f, null).toString())
        assertEquals("$1,000", PriceTextFormatter.buildPriceSpan(context, 1000, 1000, 10f, null).toString())
    }
}

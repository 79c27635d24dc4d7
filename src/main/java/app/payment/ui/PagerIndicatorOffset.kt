/*
 * Computes the active indicator dot's horizontal pixel offset from the pager's current page and
 * scroll fraction. As a (Density) -> IntOffset, it can be passed straight to the lambda form of
 * Modifier.offset, so the value is read at layout time rather than during composition.
 */
package app.payment.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

@OptIn(ExperimentalFoundationApi::class)
internal class PagerIndicatorOffset (
    private val pagerState : PagerState,
    private val pageCount  : Int,
    private val itemSpacing: Int,
    private val itemSize   : Int
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        // Map the virtual page index back into 0 until pageCount
        var index = pagerState.currentPage - Int.MAX_VALUE / 2
        if (pageCount != 0) {
            // mod keeps the index non-negative, and the check avoids dividing by zero when there
            // are no pages.
            index = index.mod(pageCount)
        }

        // Example: 3 pages, index 1, fraction 0.5, 9 px spacing and 12 px dots give 1.5 × 21 =
        // 31.5, which truncates to 31 px. The clamp keeps the dot from sliding past the last slot,
        // and coerceAtLeast keeps the range valid when pageCount is 0.
        val offset = (index + pagerState.currentPageOffsetFraction)
            .coerceIn(
                minimumValue = 0f,
                maximumValue = (pageCount - 1).coerceAtLeast(minimumValue = 0)
                    .toFloat()
            )
            .times(itemSpacing + itemSize)

        return IntOffset(x = offset.toInt(), y = 0)
    }
}

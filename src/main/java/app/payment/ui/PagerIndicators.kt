/*
 * Draws a row of inactive dots with one active dot on top that slides along the row as the pager
 * scrolls. Dot width and spacing are turned into pixels here and handed to PagerIndicatorOffset.
 * That offset steps by the same pitch as the row, so the active dot lands on each inactive one in
 * turn.
 */
package app.payment.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.pager.PagerState

@ExperimentalFoundationApi
@Composable
fun PagerIndicator(
    pagerState: PagerState,
    count: Int,
    modifier: Modifier = Modifier,
    spacing: Dp = 4.5.dp,
    indicator: IndicatorStyle
) {
    val density = LocalDensity.current
    val dotWidth = indicator.dotWidth
    val shape = indicator.shape
    val dotHeight = indicator.dotHeight
    // Pixels are needed because PagerIndicatorOffset returns an IntOffset. Each size is rounded on
    // its own, so 4.5 dp spacing at density 2 becomes 9 px.
    val itemSize = with(density) { dotWidth.roundToPx() }
    val itemSpacing = with(LocalDensity.current) { spacing.roundToPx() }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val dotModifier = Modifier
                .size(width = dotWidth, height = dotHeight)
                .background(color = indicator.inactiveColor, shape = shape)
            // With count 0 the range 0..-1 is empty, so no dots are drawn.
            for (i in 0.rangeTo(count - 1)) {
                Box(modifier = dotModifier)
            }
        }
        // Keyed on every constructor input, so a new offset object is built only when one of them
        // changes.
        val activeOffset = remember(count, pagerState, itemSpacing, itemSize) {
            PagerIndicatorOffset(pagerState, count, itemSpacing, itemSize)
        }
        // Declared after the Row, so it draws over the row. The Box's CenterStart alignment places
        // it on the first dot before the offset moves it.
        Box(
            modifier = Modifier
                .offset(activeOffset)
                .size(width = dotWidth, height = dotHeight)
                .background(color = indicator.activeColor, shape = shape)
        )
    }
}

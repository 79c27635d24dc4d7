/*
 * Draws a row of count inactive dots and overlays one active dot whose horizontal offset follows
 * the pager's current page and scroll fraction. Both share a CenterStart Box, so offset zero sits
 * on the first dot, and each dot step equals indicator width plus spacing in pixels.
 */
package com.valvilio.shopping.productdetail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState

@Composable
fun HorizontalPagerLoopingIndicator(
    pagerState: PagerState,
    count: Int,
    modifier: Modifier = Modifier,
    spacing: Dp = 4.5.dp,
    indicator: Indicator
) {

    val density = LocalDensity.current
    val indicatorWidthPx = with(density) { indicator.indicatorWidth.roundToPx() }
    val spacingPx = with(density) { spacing.roundToPx() }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val inactiveModifier = Modifier
                .size(indicator.indicatorWidth, indicator.indicatorHeight)
                .background(indicator.inactiveColor, indicator.indicatorShape)

            repeat(count) {
                Box(modifier = inactiveModifier)
            }
        }

        // Using the lambda form of offset means the pager state is read during placement, so
        // scrolling moves the active dot without recomposing the row.
        Box(
            modifier = Modifier
                .offset {
                    // Map the looping pager's virtual page (started at the middle) back to one of count indicators
                    val page = pagerState.currentPage - Int.MAX_VALUE / 2
                    // floorMod keeps the index within 0 to count-1 even for negative pages; for
                    // example, page -1 with count 3 gives 2.
                    val sourceIndex = Math.floorMod(page, count)
                    val offset = pagerState.currentPageOffset

                    // Clamping keeps the active dot on the last dot as the pager wraps, so index 2
                    // with offset 0.4 and count 3 stays at 2.
                    val adjustedOffset = (sourceIndex + offset)
                        .coerceIn(0f, (count - 1).coerceAtLeast(0).toFloat())
                    // At density 2 with the default 8dp width and 4.5dp spacing, the step is 16 +
                    // 9 = 25px, so 1.5 maps to 37px.
                    val position = adjustedOffset * (spacingPx + indicatorWidthPx)
                    IntOffset((position).toInt(), 0)
                }
                .size(indicator.indicatorWidth, indicator.indicatorHeight)
                .background(indicator.activeColor, indicator.indicatorShape)
        )
    }
}

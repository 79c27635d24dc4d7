/*
 * Shows the given brands as a horizontally scrolling row of selected chips, each with a delete
 * icon, above a 1dp divider line. Tapping a chip's icon rebuilds a BrandUiNode from the chip's id
 * and name and passes it to onItemClicked, while taps on a chip's body do nothing. Gradient masks
 * fade the row's edges while more chips lie beyond them, and both masks are derived from
 * scrollState. A LaunchedEffect keyed on pendingIndex scrolls so the chip at scrollToIndex sits
 * centred, and it does nothing while that index is negative.
 */
package com.valvilio.shopping.search.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valvilio.shopping.common.ui.theme.RakutenColor
import com.valvilio.shopping.common.ui.theme.Theme
import com.valvilio.shopping.search.filter.data.BrandUiNode

import app.ui.style.IconStyle
import unnamed.Chip
import unnamed.ChipInfo

/**
 * The opt-in covers animateItemPlacement, which animates chips sliding into place when the brands
 * list changes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BrandChipsBar(
    modifier: Modifier = Modifier,
    brands: SnapshotStateList<BrandUiNode>,
    scrollState: LazyListState = rememberLazyListState(),
    onItemClicked: (BrandUiNode) -> Unit = {}
) {
    // the pending index of the chip to be scrolled and focused upon
    val pendingIndex = remember { mutableIntStateOf(-1) }
    // Index of the chip to centre; -1 means none and makes the scroll effect return early.
    val scrollToIndex = remember { mutableIntStateOf(-1) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The Box stacks the fade masks over the row, and the caller's modifier applies here
        // rather than to the Column.
        Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            LazyRow(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                state = scrollState
            ) {
                // brands is a SnapshotStateList, so adding or removing a brand recomposes the row.
                itemsIndexed(brands) { index, item ->
                    val theme = Theme.SearchFilterChipTheme()
                    // Every chip is built as selected with priority and order 0, and its id is the
                    // brand id as text, which onIconClick turns back into an Int.
                    Chip(
                        modifier = Modifier.animateItemPlacement(),
                        chipInfo = ChipInfo(
                            id = item.brandId.toString(),
                            name = item.brandName,
                            isSelected = true,
                            priority = 0,
                            order = 0
                        ),
                        chipTheme = object : IconStyle {
                            // Each IconStyle property is read from the search filter chip theme
                            // fetched for this item.
                            override val visible = theme.textCollapsible
                            override val iconResId = theme.deleteButtonPainter
                            override val backgroundColor = theme.selectedBackground
                            override val iconColor = theme.selectedBorder
                            override val borderWidth = theme.textMaxWidth
                        },
                        onClick = null,
                        onIconClick = { clickedItem ->
                            onItemClicked(
                                BrandUiNode(
                                    brandName = clickedItem.name,
                                    brandId = clickedItem.id.toInt()
                                )
                            )
                        },
                    )
                    // Only the last chip gets a zero-width spacer, so with three brands, indices 0
                    // and 1 are followed by 8dp and index 2 by nothing.
                    Spacer(modifier = Modifier.width(if (index == brands.size - 1) 0.dp else 8.dp))
                }
            }

            // blend scroll mask at the start of the lazy-list
            val showScrollMaskAtStart by remember {
                // Reads only the pixel offset into the first visible item, not its index, so the
                // start mask appears once that item has scrolled more than 1 px out of view.
                derivedStateOf { scrollState.firstVisibleItemScrollOffset > 1 }
            }

            if (showScrollMaskAtStart) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(width = 58.dp, height = 50.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    RakutenColor.white,
                                    Color.Transparent
                                )
                            )
                        )
                )
            }

            // true once the last visible chip ends at the viewport end; the end mask is shown otherwise
            val showScrollMaskAtEnd by remember {
                // Example: a last visible chip at offset 800 with size 200 and a viewportEndOffset
                // of 1000 sums to 1000, so there is no end mask; if that chip is cut off, the sum
                // passes the viewport end and the mask stays. With no visible items the sum is 0.
                derivedStateOf {
                    scrollState.layoutInfo.run {
                        val lastItem = visibleItemsInfo.lastOrNull()
                        (lastItem?.offset ?: 0) + (lastItem?.size ?: 0) == viewportEndOffset
                    }
                }
            }

            if (!showScrollMaskAtEnd) {
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(width = 58.dp, height = 50.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    Color.Transparent,
                                    RakutenColor.white
                                )
                            )
                        )
                )
            }
        }

        Divider(
            color = RakutenColor.chineseWhite,
            thickness = 1.dp
        )
    }

    // The effect reads layoutInfo.value when it runs, so it sees the layout at that moment.
    val layoutInfo = remember {
        derivedStateOf { scrollState.layoutInfo }
    }
    // smoothly focus/ scroll to the selected/ pending chip item
    LaunchedEffect(pendingIndex.value) {
        // The effect is keyed on pendingIndex but scrolls to scrollToIndex, so changing only
        // scrollToIndex does not relaunch it.
        val currentTappedIndex = scrollToIndex.value
        if (currentTappedIndex < 0) return@LaunchedEffect

        // width of the tapped chip, if it is currently visible
        val tappedItemWidth =
            layoutInfo.value.visibleItemsInfo.firstOrNull { it.key == brands[currentTappedIndex].brandId }?.size
        // offset that places the tapped chip in the middle of the viewport
        val scrollToOffSet =
            -(layoutInfo.value.viewportEndOffset / 2 - (tappedItemWidth ?: 0) / 2)

        // Example: a viewportEndOffset of 1000 and a visible 200 px chip give scrollToOffSet -(500
        // - 100) = -400, so the chip's start lands 400 px into the viewport and its centre at 500.
        // If the chip is not visible, its width counts as 0 and its start lands at the middle.
        scrollState.animateScrollToItem(
            index = currentTappedIndex,
            scrollOffset = scrollToOffSet
        )
    }
}

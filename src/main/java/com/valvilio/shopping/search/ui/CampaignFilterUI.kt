/*
 * Shows campaign filters as a horizontally scrolling row of chips, with fade masks at the edges
 * and a scroll that centers a chip after it is selected. A chip click writes the new selection
 * into the shared campaigns list, bumps clickAction and sets scrollToIndex, then reports a fresh
 * CampaignFilterInfo to onItemClicked. The LaunchedEffect at the end is keyed on clickAction, so
 * each matching click restarts it, and it reads scrollToIndex to decide whether and where to
 * scroll.
 */
package com.valvilio.shopping.search.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.valvilio.shopping.R
import com.valvilio.shopping.common.tracking.RATService
import com.valvilio.shopping.common.ui.theme.Theme.SearchFilterChipTheme
import com.valvilio.shopping.search.model.CampaignFilterInfo
import unnamed.ChipInfo
import unnamed.FilterChip

@Composable
fun CampaignFilterUI(
    modifier: Modifier = Modifier,
    campaigns: SnapshotStateList<CampaignFilterInfo>,
    scrollState: LazyListState = rememberLazyListState(),
    onItemClicked: (CampaignFilterInfo) -> Unit = {}
) {
    // A counter rather than a flag: it only serves as the LaunchedEffect key, so every increment
    // restarts the effect, even when the same chip is clicked twice.
    val clickAction = remember { mutableIntStateOf(-1) }
    // -1 means no scroll; every click sets it before the effect reruns.
    val scrollToIndex = remember { mutableIntStateOf(-1) }

    Box(
        modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyRow(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            state = scrollState
        ) {
            itemsIndexed(campaigns) { index, item ->
                FilterChip(
                    chipInfo = ChipInfo(
                        id = item.periodicCampaignId,
                        name = item.name,
                        isSelected = item.isSelected,
                        priority = item.priority
                    ),
                    modifier = Modifier.animateItemPlacement(),
                    filterChipThemeExtension = SearchFilterChipTheme(),
                    callChipClicked = { chipInfo ->
                        campaigns.forEach {
                            // The matching entry is changed in place in the shared list; with
                            // duplicate ids, each match is updated and counted.
                            if (chipInfo.id == it.periodicCampaignId) {
                                it.isSelected = chipInfo.isSelected
                                clickAction.value += 1
                            }
                        }
                        val clickedItem = chipInfo
                        if (chipInfo.isSelected) {
                            val sortedCampaigns = campaigns.sorted()
                            // The index comes from a sorted copy, so CampaignFilterInfo must be
                            // Comparable; indexOfFirst yields -1 when no id matches, which the
                            // effect treats as no scroll.
                            scrollToIndex.value = sortedCampaigns.indexOfFirst { it.periodicCampaignId == chipInfo.id }
                            RATService.trackEvent("search:filter-period-campaign-button.apply")
                        } else {
                            // clickAction has still changed, so the effect restarts but does
                            // nothing.
                            scrollToIndex.value = -1
                            RATService.trackEvent("search:filter-period-campaign-button.cancel")
                        }
                        onItemClicked(
                            CampaignFilterInfo(
                                priority = clickedItem.priority,
                                order = item.order,
                                name = clickedItem.name,
                                periodicCampaignId = clickedItem.id,
                                isSelected = clickedItem.isSelected
                            )
                        )
                    }
                )
                // The spacer sits inside each lazy item, so it adds to that item's measured size;
                // the last item gets none, so its end matches the chip's end for the end-mask
                // check.
                Spacer(Modifier.width(if (index == campaigns.size - 1) 0.dp else 8.dp))
            }
        }
        // Depends only on the pixel offset into the first visible item, not on its index;
        // derivedStateOf limits recomposition to when the boolean flips.
        val showScrollMaskAtStart = remember { derivedStateOf { scrollState.firstVisibleItemScrollOffset > 1 } }
        if (showScrollMaskAtStart.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(width = 58.dp, height = 50.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                colorResource(id = R.color.product_card_background),
                                Color.Transparent
                            )
                        )
                    )
            )
        }
        // True when the last visible item ends exactly at the viewport end, e.g. offset 920 + size
        // 80 == 1000; with no visible items, 0 is compared against viewportEndOffset.
        val showScrollMaskAtEnd = remember {
            derivedStateOf {
                val layoutInfo = scrollState.layoutInfo
                val lastItem = layoutInfo.visibleItemsInfo.lastOrNull()
                (lastItem?.offset ?: 0) + (lastItem?.size ?: 0) == layoutInfo.viewportEndOffset
            }
        }
        // The fade shows whenever the row is not at its end, including when the items stop short
        // of the viewport.
        if (!showScrollMaskAtEnd.value) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(width = 58.dp, height = 50.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color.Transparent,
                                colorResource(id = R.color.product_card_background)
                            )
                        )
                    )
            )
        }
    }

    val myLayoutInfo = remember { derivedStateOf { scrollState.layoutInfo } }
    LaunchedEffect(clickAction.value) {
        if (scrollToIndex.value >= 0) {
            // Items have no explicit keys, so the target item is looked up by its index
            val targetOffset =
                myLayoutInfo.value.visibleItemsInfo.firstOrNull { it.index == scrollToIndex.value }?.size ?: 0
            // Centers the item: a viewport of 1000 and an item size of 200 give -(500 - 100) =
            // -400, so the item starts 400px in and its middle sits at 500. An item that is not
            // currently visible reads as size 0, so its start lands at the center.
            val finalOffset = -(myLayoutInfo.value.viewportEndOffset / 2 - targetOffset / 2)
            scrollState.animateScrollToItem(scrollToIndex.value, finalOffset)
        }
    }
}

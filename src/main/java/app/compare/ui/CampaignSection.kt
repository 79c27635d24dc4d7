/*
 * Shows a horizontally scrolling row of campaigns from a FlagSet. While there is more content
 * off-screen on either side, a gradient fade covers that edge. Two remembered int states hold the
 * requested and selected indices, and campaignItems receives both. A LaunchedEffect keyed on the
 * requested index passes the selection, the first visible index, the list state and the campaigns
 * to scrollToCampaign. The caller owns the LazyListState, so the same scroll position drives the
 * fades and the effect.
 */
package app.compare.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.search.filter.FlagSet
import app.shop.compose.withTestTag

@Composable
fun CampaignList(
    modifier: Modifier,
    campaigns: FlagSet,
    listState: LazyListState,
    testTag: String,
    subtitle: String,
    onSelect: (String?) -> Unit
) {
    // Starts at -1. Every change to this value restarts the scroll effect at the bottom of the
    // function.
    val requestedIndex = remember { mutableIntStateOf(-1) }
    // Also starts at -1. It is shared by campaignItems and scrollToCampaign, so both see one
    // selection value.
    val selectedIndex = remember { mutableIntStateOf(-1) }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .withTestTag(testTag)
    ) {
        LazyRow(
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
            state = listState
        ) {
            campaignItems(
                campaigns = campaigns,
                modifier = modifier,
                subtitle = subtitle,
                onSelect = onSelect,
                selectedIndex = selectedIndex,
                requestedIndex = requestedIndex
            )
        }

        // Edge fades hint that more items can be scrolled into view
        val showStartFade by remember { derivedStateOf { listState.canScrollBackward } }
        // The start fade goes from the color resource to transparent, and the end fade mirrors it.
        // Both are the same 58 by 50 dp box, centred vertically on their edge.
        if (showStartFade) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(width = 58.dp, height = 50.dp)
                    .background(
                        Brush.horizontalGradient(listOf(colorResource(2131099817), Color.Transparent))
                    )
            )
        }

        // This is negated, so the end fade shows while canScrollForward is true. A row whose items
        // all fit cannot scroll either way and shows neither fade.
        val reachedEnd by remember { derivedStateOf { !listState.canScrollForward } }
        if (!reachedEnd) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(width = 58.dp, height = 50.dp)
                    .background(
                        Brush.horizontalGradient(listOf(Color.Transparent, colorResource(2131099817)))
                    )
            )
        }
    }

    // This is passed as a State rather than a plain int, so the value read inside the effect can
    // follow later scrolling.
    val firstVisibleIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }
    // The effect runs once on first composition with key -1. After that it restarts only when
    // requestedIndex takes a different value, and a restart cancels the running call. Writing the
    // same index twice does not restart it.
    LaunchedEffect(requestedIndex.intValue) {
        scrollToCampaign(selectedIndex, firstVisibleIndex, listState, campaigns)
    }
}

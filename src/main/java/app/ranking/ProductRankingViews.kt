/*
 * Renders a ranking list of products and a two-choice button bar. ProductRankingSection collects
 * the products StateFlow into Compose state and feeds it to a LazyColumn whose rows come from
 * RankingItemsContent. It wraps the list in a pull-refresh container and draws RefreshSurface on
 * top. Two effects watch the shared LazyListState: one records the scroll direction, and the other
 * calls onLoadMore when the last visible row reaches the end of the list. TwoButtonBar places two
 * ShopLinkButtons with opposite enabled flags, so exactly one of them is styled as selected.
 */
package app.ranking

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bookmark.action2.CompositeProduct
import app.drawing.RefreshSurface
import app.product.model.ProductCardInfo
import app.ui.style.ColorPalette
import kotlinx.coroutines.flow.StateFlow

/**
 * Bordered bar with two text buttons separated by a divider.
 * The left button is shown as enabled when [leftEnabled] is true, the right one otherwise.
 */
@Composable
fun TwoButtonBar(
    modifier: Modifier,
    leftButtonText: String,
    rightButtonText: String,
    leftEnabled: Boolean,
    onLeftButtonClick: () -> Unit,
    onRightButtonClick: () -> Unit
) {
    // The row is 28dp tall with 4dp rounded corners, and the same shape is used for both the
    // background and the border so they line up.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(28.dp)
            .background(ColorPalette.White, RoundedCornerShape(4.dp))
            .border(BorderStroke(1.dp, ColorPalette.Palette05.copy(alpha = 0.6f)), RoundedCornerShape(4.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each button takes weight 0.5, so the two buttons split whatever width is left after the
        // 1dp divider.
        ShopLinkButton(
            modifier = Modifier
                .weight(0.5f)
                .fillMaxSize(),
            text = leftButtonText,
            enabled = leftEnabled,
            onClick = onLeftButtonClick
        )
        // The divider is 12dp tall inside the 28dp row, and the row's CenterVertically alignment
        // centres it.
        Spacer(modifier = Modifier
            .width(1.dp)
            .height(12.dp)
            .background(ColorPalette.Palette05.copy(alpha = 0.6f)))
        // The right button's flag is the negation of leftEnabled, so one button is always
        // highlighted and the other dimmed.
        ShopLinkButton(
            modifier = Modifier
                .weight(0.5f)
                .fillMaxSize(),
            text = rightButtonText,
            enabled = !leftEnabled,
            onClick = onRightButtonClick
        )
    }
}

/**
 * Pull-to-refresh ranking list. Tracks the scroll direction and asks for more
 * products when the end of the list is reached.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProductRankingSection(
    productsState: StateFlow<List<CompositeProduct>>,
    modifier: Modifier = Modifier,
    sort: RankingRepository.Frequency,
    title: String,
    showHeader: Boolean,
    refreshing: Boolean,
    isLoadingMore: Boolean,
    hasMore: Boolean,
    onSortSelected: (RankingRepository.Frequency) -> Unit,
    onHeaderClick: () -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onItemClick: (CompositeProduct) -> Unit,
    onProductClick: (ProductCardInfo) -> Unit
) {
    // The list and the load-more check below both read products.value, so each new emission
    // recomposes the list and updates the size the check compares against.
    val products = productsState.collectAsState()

    Box(modifier = modifier.fillMaxSize()) {
        // This single list state is the key for both effects and is also passed to the LazyColumn,
        // so the effects observe the real scroll position.
        val listState = rememberLazyListState()
        val lastOffset = remember { mutableIntStateOf(0) }
        val lastIndex = remember { mutableIntStateOf(0) }
        val isScrollingUp = remember { mutableStateOf(true) }

        // The scroll is treated as upward when the first visible item moves to a lower index, or
        // stays on the same index with an offset that did not grow. For example, index 3 at offset
        // 10 followed by index 3 at offset 4 gives true.
        LaunchedEffect(listState) {
            snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
                .collect { (index, offset) ->
                    isScrollingUp.value = index < lastIndex.intValue ||
                        (index == lastIndex.intValue && offset <= lastOffset.intValue)
                    lastIndex.intValue = index
                    lastOffset.intValue = offset
                }
        }

        // The effect is keyed on hasMore and isLoadingMore, so it restarts and re-checks the
        // position as soon as a load finishes. With 20 products, a last visible index of 19 or
        // more triggers a load. With an empty list, the fallback index 0 is at least -1, so a load
        // starts immediately while hasMore is true.
        LaunchedEffect(listState, hasMore, isLoadingMore) {
            snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
                .collect { lastVisible ->
                    if (hasMore && !isLoadingMore && lastVisible >= products.value.size - 1) {
                        onLoadMore()
                    }
                }
        }

        // onRefresh is called when the user pulls; the refreshing flag from the caller decides
        // when the gesture's refresh state ends.
        val pullRefreshState = rememberPullRefreshState(refreshing = refreshing, onRefresh = onRefresh)
        Box(modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.Palette19)
            .pullRefresh(pullRefreshState)) {
            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                if (showHeader) {
                    item {
                        Text(
                            text = title,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onHeaderClick() }
                        )
                    }
                }
                // A new RankingItemsContent is built from the current list on each recomposition,
                // so the item lambda indexes into the same list whose size is passed as count.
                val items = products.value
                items(
                    count = items.size,
                    itemContent = RankingItemsContent(items, onProductClick, onItemClick).content
                )
                if (isLoadingMore) {
                    item { CircularProgressIndicator() }
                }
            }
            // RefreshSurface is declared after the LazyColumn inside the Box, so it is drawn over
            // the list and pinned to the top centre.
            RefreshSurface(
                modifier = Modifier.align(Alignment.TopCenter),
                refreshing = refreshing
            )
        }
    }
}

/**
 * A clickable text button that is highlighted when enabled.
 */
@Composable
fun ShopLinkButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The click handler is always active; enabled only changes the text's colour and weight, so a
    // dimmed button still reacts to taps.
    Box(
        modifier = modifier
            .clickable(enabled = true) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = if (enabled) ColorPalette.Palette05 else ColorPalette.Palette05.copy(alpha = 0.6f),
                fontSize = 12.sp,
                fontWeight = if (enabled) FontWeight.Bold else FontWeight.Normal
            )
        )
    }
}

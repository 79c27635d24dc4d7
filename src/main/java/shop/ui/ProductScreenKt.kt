/*
 * Builds the product grid screen. The view model's item and loading flows are collected as
 * lifecycle-aware state, and loading drives pull-to-refresh. A measured column count splits the
 * items into rows through ProductRowList inside a LazyColumn, with the refresh indicator drawn
 * over it.
 */
package shop.ui

import app.bookmark.action2.CompositeProduct
import app.pages.PageViewModel
import app.drawing.RefreshWithState
import app.shop.compose.rememberSizeInfo
import app.ui.style.ColorPalette
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun renderProductScreen(
    viewModel: PageViewModel,
    onRefresh: () -> Unit,
    onProductCardClick: (CompositeProduct) -> Unit
) {
    val visibleProducts = viewModel.items.collectAsStateWithLifecycle()
    val isRefreshingState = viewModel.loading.collectAsStateWithLifecycle()
    val refreshState = rememberPullRefreshState(
        refreshing = isRefreshingState.value,
        onRefresh = { onRefresh() }
    )
    // The size modifier is attached to the Box below, and the column count is read from the
    // returned state.
    val (shopGridUiState, shopGridModifier) = rememberSizeInfo()
    val numColumns = shopGridUiState.value
    Box(
        modifier = Modifier.fillMaxSize()
            .background(ColorPalette.Palette15, RectangleShape)
            .pullRefresh(refreshState)
            .then(shopGridModifier),
        contentAlignment = Alignment.TopStart
    ) {
        // The State object, not its value, is passed, so item changes alone keep the same
        // ProductRowList. It is rebuilt only when the click handler, the state or the column count
        // changes.
        val lazyListContent = remember(
            onProductCardClick, visibleProducts, numColumns
        ) {
            ProductRowList(numColumns, visibleProducts, onProductCardClick)
        }
        LazyColumn(
            Modifier
                .background(
                    ColorPalette.Palette20,
                    RectangleShape
                )
                .fillMaxSize(),
            content = lazyListContent
        )
        // Declared after the LazyColumn, so it draws on top, centred at the top edge.
        RefreshWithState(Modifier.align(Alignment.TopCenter), refreshState, isRefreshingState.value)
    }
}

package browsinghistory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bookmark.CardSettings
import app.bookmark.ProductCardBuilder
import app.bookmark.ProductCards
import app.ui.style.ColorPalette

/**
 * The browsing-history screen: the viewed products two to a row, each card opening the product,
 * its shop or the price comparison, or deleting it from the history; a spinner while loading.
 */
@Composable
fun BrowsingHistoryContent(
    viewModel: HistoryScreenViewModel,
    onCompareClick: CompareClickAction,
    onProductClick: (Any?) -> Any?,
    onDeleteClick: (Any?) -> Any?,
    onShopClick: (Any?) -> Any?,
) {
    val items by viewModel.historyItems.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    LazyColumn(Modifier.fillMaxSize()) {
        items.chunked(2).forEachIndexed { index, rowItems ->
            item(key = rowItems.joinToString("-") { it.productInfo.baseSku } + index) {
                val settings = CardSettings(true, { onShopClick(it) }, true) { info ->
                    onDeleteClick(rowItems.first { it.productInfo == info })
                }
                val rows = ProductCardBuilder.buildProductRows(rowItems.map { it.productInfo }, settings, onCompareClick)
                ProductCards(
                    ColorPalette.White, { _, _, _ -> }, {}, index, rows.map { it.first() }, rows,
                    onProductCardClick = { onProductClick(rowItems[it]) }, columns = 2
                )
            }
        }
        if (isLoading) item {
            Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

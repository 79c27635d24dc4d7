/*
 * Turns the current product list into rows of product cards. Being a (LazyListScope) -> Unit, it
 * serves directly as LazyColumn content, adding one keyed item for each row of columns products.
 */
package shop.ui

import app.bookmark.CardSettings
import app.bookmark.ProductCardBuilder
import app.bookmark.ProductCards
import app.bookmark.action2.CompositeProduct
import app.product.model.toProductCardInfo
import app.search.model.SearchDoc
import app.ui.style.ColorPalette
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

class ProductRowList(
    private val columns: Int,
    private val visibleProducts: State<List<SearchDoc>>,
    private val onProductCardClick: (CompositeProduct) -> Unit,
    private val section: String = ""
) : (LazyListScope) -> Unit {
    override fun invoke(lazylist: LazyListScope) {
        // Chunking iterables
        val productChunks: List<List<SearchDoc>> = visibleProducts.value.chunked(columns)
        productChunks.forEachIndexed { rowIndex, products ->
            val uniqueKey = "$section$rowIndex:" + products.joinToString("-") { it.itemId.orEmpty() }
            val productInfos = products.map { it.toProductCardInfo(false) }
            val productRows =
                ProductCardBuilder.buildProductRows(
                    productInfos,
                    CardSettings(false),
                )
            lazylist.item(
                key = uniqueKey,
            ) {
                ProductCards(
                    ColorPalette.Palette20,
                    { _, _, _ -> },
                    {},
                    rowIndex,
                    productRows.map { it.first() },
                    productRows,
                    onProductCardClick = { onProductCardClick(CompositeProduct(products[it], null)) },
                    columns = columns
                )
            }
        }
    }
}

/*
 * Fills a lazy list for the ranking screen. A sticky header always comes first, followed by either
 * one loading item or one row per product and then a footer. While not loading, a single read of
 * the products state supplies the count, keys, content types and row content, so all four agree on
 * the list size.
 */
package app.ranking

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.bookmark.action2.CompositeProduct
import app.product.model.ProductCardInfo

class RankingListContent(
    private val isLoading: Boolean,
    private val headerExpanded: MutableState<Boolean>,
    private val onCategoryClick: () -> Unit,
    private val period: RankingRepository.Frequency,
    private val onPeriodSelect: (RankingRepository.Frequency) -> Unit,
    private val title: String,
    private val productsState: State<List<CompositeProduct>>,
    private val onProductClick: (ProductCardInfo) -> Unit,
    private val onCardClick: (CompositeProduct) -> Unit,
    private val showFooter: Boolean,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(lazyListScope: LazyListScope) {
        val header = StickyHeaderContent(headerExpanded, onCategoryClick, period, onPeriodSelect, title)
        lazyListScope.stickyHeader { with(header) { invoke() } }

        // While loading, products already held in state are not shown; only the message item
        // follows the header.
        if (isLoading) {
            lazyListScope.item(
                content = RankingComposables.rankingContent,
            )
        } else {
            val products = productsState.value
            lazyListScope.items(
                count = products.size,
                key = IndexedItemContent(ItemKeyGenerator(), products),
                contentType = ItemLookup(products),
                itemContent = RankingItemsContent(products, onProductClick, onCardClick).content,
            )
            // An empty product list gets no footer, so the list then holds only the sticky header.
            if (productsState.value.isNotEmpty()) {
                val footer = PlaceholderItem(showFooter)
                lazyListScope.item { with(footer) { invoke() } }
            }
        }
    }
}

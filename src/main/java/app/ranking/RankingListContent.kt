package app.ranking

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.bookmark.action2.CompositeProduct

class RankingListContent(
    private val isLoading: Boolean,
    private val sortState: MutableState<Boolean>,
    private val onRetry: () -> Unit,
    private val period: RankingRepository.Frequency,
    private val onItemClick: (CompositeProduct) -> Unit,
    private val query: String,
    private val productsState: State<List<CompositeProduct>>,
    private val onLoadMore: (CompositeProduct) -> Unit,
    private val onFavoriteClick: (CompositeProduct) -> Unit,
    private val showFooter: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.stickyHeader(
            content = StickyHeaderContent(sortState, onRetry, period, onItemClick, query),
        )

        // While loading, the product rows are replaced by the single message item; the sticky
        // header stays.
        if (isLoading) {
            lazyListScope.item(
                content = RankingComposables.rankingContent,
            )
        } else {
            val products = productsState.value
            // Keys and content types are built from the same snapshot of products as the count, so
            // all three agree on size.
            lazyListScope.items(
                count = products.size,
                key = IndexedItemContent(ItemKeyGenerator(), products),
                itemContent = RankingItemsContent(products, onLoadMore, onFavoriteClick),
                contentType = ItemLookup(products),
            )
            // The footer is added only when there is at least one product.
            if (productsState.value.isNotEmpty()) {
                lazyListScope.item(
                    content = PlaceholderItem(showFooter),
                )
            }
        }
    }
}

/*
 * Fills a lazy list in a fixed order: an optional product header item, an optional sticky sort
 * header, rows of result cards grouped by column count, and a trailing progress item while more
 * results load. Rows and the progress item appear only while the results state holds data.
 */
package app.search.media

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.LayoutCoordinates
import app.bookmark.CardSettings
import app.bookmark.ProductCardBuilder
import app.bookmark.action2.AdvanceSearchProduct
import app.product.model.ProductCardInfo
import app.compare.ui.SearchSortingData
import app.ui.UiState
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity
import com.valvilio.shopping.search.advancesearch.ItemContentLambda
import com.valvilio.shopping.search.advancesearch.ListItemLambda
import com.valvilio.shopping.search.advancesearch.StickyHeaderLambda

class ResultListBuilder(
    private val product: ProductCardInfo?,
    private val sortingData: SearchSortingData?,
    private val activity: AdvanceSearchActivity,
    private val exactOnly: Boolean,
    private val scrollFloatState: MutableFloatState,
    private val resultsState: State<UiState>,
    private val columnCount: Int,
    private val isLoadingMore: State<Boolean>,
    private val context: Context,
    private val onItemEvent: (Int, List<Any>, LayoutCoordinates) -> Unit,
    private val onItemClick: (Int) -> Unit
) : Function1<LazyListScope, Unit> {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope) {
        if (product != null) scope.item {
            ItemContentLambda(activity, product, exactOnly)
        }
        if (sortingData != null) scope.stickyHeader {
            StickyHeaderLambda(sortingData, activity, scrollFloatState)
        }
        (resultsState.value as? UiState.HasData<*>)?.data?.let { rawList ->
            val products = rawList
                .map { it as? AdvanceSearchProduct }
                .filterNotNull()
            // Results that are not AdvanceSearchProduct were dropped above, so rows hold only
            // those. chunked groups them into rows: 5 products with columnCount 2 give rows of 2,
            // 2 and 1 with indices 0 to 2. columnCount must be positive, or chunked throws.
            products.chunked(columnCount).forEachIndexed { index, rowItems ->
                val openShop = ContextActionHandler(context, 0)
                // Cards in the row get a callback that passes its value to ContextActionHandler
                // kind 0, which opens the shop screen and uses the value as the shop URL.
                val productRows = ProductCardBuilder.buildProductRows(
                    rowItems.map { it.productInfo },
                    CardSettings(
                        true,
                        { openShop(it) },
                        false,
                        null
                    )
                )
                // The key joins the first and last shop ids with the row index; lazy list keys
                // must be unique within the list.
                scope.item(
                    key = rowItems.first().productInfo.shopId
                            + index
                            + rowItems.last().productInfo.shopId
                ) {
                    ListItemLambda(onItemEvent, onItemClick, index, rowItems, productRows, activity, columnCount)
                }
            }

            if (isLoadingMore.value) {
                scope.item {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

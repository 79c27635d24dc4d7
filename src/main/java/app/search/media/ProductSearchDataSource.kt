/*
 * Supplies pages of product cards for price comparison, based on a product's exact-match terms;
 * each request is checked for terms, then fetched on the given I/O dispatcher.
 */
package app.search.media

import app.paging.PagedDataSource
import app.product.model.ProductCardInfo
import com.valvilio.shopping.search.filter.SortType
import androidx.lifecycle.LifecycleCoroutineScope
import com.valvilio.shopping.search.advancesearch.fetchAdvanceSearchPage
import com.valvilio.shopping.search.result.SearchResultService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ProductSearchDataSource(
    var sortType: SortType,
    val productExactMatch: List<String>,
    val searchResultService: SearchResultService,
    val exactMatchOnly: Boolean,
    scope: LifecycleCoroutineScope,
    val ioDispatcher: CoroutineDispatcher
): PagedDataSource<ProductCardInfo>() {

    override suspend fun loadPage(offset: Int, pageSize: Int): Result<List<ProductCardInfo>> {
        // With no exact-match terms, every page fails at once and no fetch is made.
        if (productExactMatch.isEmpty()) {
            return Result.failure(Exception("No product exact match value"))
        }
        // sortType is a var, so each page uses whatever sort is current when it is requested.
        return fetchPage(offset, pageSize, sortType)
    }

    suspend fun fetchPage(
        offset: Int,
        pageSize: Int,
        sortType: SortType
    ) = withContext(ioDispatcher) {
        this@ProductSearchDataSource.fetchAdvanceSearchPage(
            offset,
            pageSize,
            sortType
        )
    }
}

/*
 * Serves recommendations for one item and shop as pages, fetching the whole list once through the
 * repository and slicing it in memory. The first successful fetch fills the cached list and tags
 * every entry with the item_android placement. Later calls reuse that list.
 */
package app.recommend

import android.util.Log
import app.viewmodel.LifecycleScope
import app.paging.PagedDataSource
import kotlin.math.min

class ItemDataSource(
    private val coroutineScope: LifecycleScope,
    private val recommendationService: RecommendRepository,
    private val requestParams: RequestParams,
) : PagedDataSource<CombinedItem>() {

    private var items: List<CombinedItem> = emptyList()

    override val sourceName: String get() = "item"

    override suspend fun loadPage(offset: Int, limit: Int): Result<List<CombinedItem>> {
        // An empty cache refetches on every call, so a failed fetch, which becomes an empty list,
        // is retried on the next page request.
        if (items.isEmpty()) {
            items = recommendationService.fetchByCredential(
                coroutineScope,
                itemId = requestParams.itemId,
                shopUrl = requestParams.shopId,
            ).getOrDefault(emptyList()).map {
                it.copy(placement = "item_android")
            }
        }
        Log.d(
            this::class.java.simpleName,
            "fetchDataSource: item, items:${items.size} offset: ${offset}"
        )

        if (offset > items.size) {
            return Result.success(emptyList())
        }
        // For example, 25 items with offset 20 and limit 10 give subList(20, 25), and an offset
        // equal to the size gives an empty list.
        return Result.success(items.subList(offset, min(limit + offset, items.size)))
    }
}

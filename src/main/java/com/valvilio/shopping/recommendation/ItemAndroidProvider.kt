/*
 * Serves item recommendations for one item and shop as pages. The first fetch loads the whole list
 * from the service, and later fetches slice that cached list.
 */
package com.valvilio.shopping.recommendation

import com.valvilio.shopping.common.list.MultiDataSourceProvider
import kotlinx.coroutines.CoroutineScope
import kotlin.math.min

class ItemAndroidProvider(
    val coroutineScope: CoroutineScope,
    val recommendationService: RecommendationService,
    val requestParams: RecommendationProviderParams
) : MultiDataSourceProvider() {

    override val source: String
        get() = "item"

    // Loaded once, then paged locally
    private var items: List<CombinedItem> = listOf()

    override suspend fun fetchPage(offset: Int, pageCount: Int): Result<List<CombinedItem>> {
        // An empty list triggers a new load, so a failed or empty load is tried again on the next
        // page request.
        if (items.isEmpty()) {
            items = recommendationService.getItemRecommendations(
                coroutineScope,
                requestParams.itemId,
                requestParams.shopId,
                requestParams.isIncludeSoldOut
            ).getOrElse { listOf() }
        }
        if (offset > items.size) return Result.success(listOf())
        // The end is clamped to the size: with 5 items, offset 3 and pageCount 10, items 3 and 4
        // are returned.
        val result = items.subList(offset, min(pageCount + offset, items.size))
        return Result.success(result)
    }

}

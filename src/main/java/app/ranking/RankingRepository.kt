package app.ranking

import app.bookmark.action2.CompositeProduct
import app.errordialog.AppConfig
import app.remoteconfig.RemoteConfigManager
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess
import app.search.filter.SearchRequestFactory
import app.search.filter.SearchSettings
import com.valvilio.rakutenapi.io.ranking.RankingApi
import com.valvilio.rakutenapi.io.ranking.RankingApiFactory
import com.valvilio.shopping.search.SearchService
import kotlinx.coroutines.CoroutineScope

/**
 * Ranking pages: the ranking call gives the ranked item ids of a period and category, and one
 * search over exactly those ids gives their products, shown in rank order.
 */
class RankingRepository(
    private val rankingApi: RankingApi = RankingApiFactory.createApi(RemoteConfigManager.apicDomain),
    private val searchService: SearchService = SearchService(),
) {

    enum class Frequency(val tagName: String) {
        DAILY("daily"),
        WEEKLY("weekly");

        companion object {
            /**
             * Null for a null or unknown tag.
             */
            fun fromTag(tagName: String?) = entries.find { it.tagName == tagName }
        }
    }

    /**
     * One page of the ranking: its products and the number of ranked items in all.
     */
    data class Page(val products: List<CompositeProduct>, val total: Int)

    suspend fun fetchPage(
        scope: CoroutineScope,
        period: Frequency,
        categoryId: String,
        isSoldOutIncluded: Boolean,
        offset: Int,
        hits: Int,
    ): ApiResult<Page> {
        try {
            val result = rankingApi.getRanking(
                scope, AppConfig.apiKey, CLIENT_ID, period.tagName, RANKING_TYPE, categoryId, offset, hits
            )
            val rankingResponse = result.getOrElse { return ApiError(Exception(it)) }
            val ranking = rankingResponse.response ?: return ApiError(Exception("no valid ranking response"))
            val itemIds = ranking.docs.orEmpty().mapNotNull { it.itemId }
            if (itemIds.isEmpty()) {
                return ApiSuccess(Page(emptyList(), ranking.numFound ?: 0))
            }
            val settings = SearchSettings().apply { inStockOnly = !isSoldOutIncluded }
            val params = SearchService.buildQueryParams(
                settings, 0, itemIds.size,
                SearchRequestFactory.buildRequest(settings, null, itemIds, null, false).build(),
                false, false
            )
            return when (val searchResult = searchService.search(params, scope)) {
                is ApiSuccess -> {
                    // The search answers in its own order; the page keeps the ranking's.
                    val docs = searchResult.data.items.associateBy { it.itemId }
                    ApiSuccess(
                        Page(
                            itemIds.mapNotNull { docs[it] }.map { CompositeProduct(it, null) },
                            ranking.numFound ?: 0
                        )
                    )
                }
                is ApiError -> searchResult
            }
        } catch (e: Exception) {
            return ApiError(e)
        }
    }

    companion object {
        private const val CLIENT_ID = "twapp-android"
        private const val RANKING_TYPE = "current"
    }
}

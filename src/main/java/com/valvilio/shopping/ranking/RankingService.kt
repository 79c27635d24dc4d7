/*
 * Loads a page of ranked products in three steps: it asks the ranking API for docs in rank order,
 * searches for those same items and merges both into composite products. Every outcome is returned
 * as APISuccess or APIError, and exceptions are caught inside the public call. Items whose sales
 * status is UNAVAILABLE are dropped, while the total count is taken unchanged from the ranking
 * response.
 */
package com.valvilio.shopping.ranking

import com.valvilio.rakutenapi.io.ranking.RankingApi
import com.valvilio.rakutenapi.io.ranking.RankingApiFactory
import com.valvilio.rakutenapi.model.ranking.RankingResponse
import com.valvilio.shopping.common.network.ApiConfig
import com.valvilio.shopping.common.network.io.APIError
import com.valvilio.shopping.common.network.io.APIResult
import com.valvilio.shopping.common.network.io.APISuccess
import com.valvilio.shopping.common.productlisting.CompositeProduct
import com.valvilio.shopping.common.productlisting.ProductListingService
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.search.SalesStatus
import com.valvilio.shopping.search.SearchComposite
import com.valvilio.shopping.search.SearchService
import com.valvilio.shopping.search.autocomplete.salesStatus
import com.valvilio.shopping.search.filter.SearchExpression
import com.valvilio.shopping.search.filter.SearchSettings
import jp.co.valvilio.api.globalmall.model.GMRuleComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class RankingService(
    private val productListingService: ProductListingService,
    private val service: RankingApi = RankingApiFactory.instance.createApi(
        RemoteConfigManager.instance.apicDomain
    ),
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    @Suppress("ReturnCount")
    suspend fun fetchRankingItems(
        coroutineScope: CoroutineScope,
        rankingPeriod: RankingPeriod,
        rankingCategoryId: String,
        isSoldOutIncluded: Boolean,
        offset: Int,
        hit: Int
    ): APIResult<ProductResult> {
        // Any exception from the key lookup, the ranking call or the product search becomes an
        // APIError instead of reaching the caller.
        try {
            val anonymousApiKey = ApiConfig.instance.getAnonymousApiKey()
            val result = fetchRankingResponse(
                coroutineScope,
                anonymousApiKey,
                rankingPeriod,
                rankingCategoryId,
                offset,
                hit
            )

            if (!result.isSuccess) {
                return if (result.isFailure) {
                    APIError(Exception(result.exceptionOrNull()))
                } else {
                    APIError(Exception("no valid ranking response"))
                }
            }

            val rankingResponse = result.getOrNull()
            val rankingResult = rankingResponse?.response

            // Only an "OK" status with a response body counts as usable; any other case falls
            // through to the error at the end of the method.
            if (rankingResponse?.status == "OK" && rankingResult != null) {
                // A missing count is reported as 0.
                val numFound = rankingResult.numFound ?: 0
                val rankingDocs = rankingResult.docs

                if (!rankingDocs.isNullOrEmpty()) {
                    // The docs are wrapped as RankingDoc so they can be given to the search
                    // expression builder as SearchInflatable items.
                    val searchDocs = buildQueryParams(rankingDocs.map { RankingDoc(it) }, isSoldOutIncluded).let {
                        productListingService.fetchSearchDocs(it)
                    }
                    // Each composite keeps its raw ranking doc, so rank and previous rank stay
                    // attached to the product; if the search returns no docs, the list ends up
                    // empty but the call still succeeds.
                    val compositeProducts = rankingDocs.map {
                        SearchComposite(itemId = it.itemId, shopId = it.shopId, rankingDoc = it)
                    }.let {
                        if (searchDocs != null) productListingService.buildCompositeProducts(it, searchDocs, false)
                        else null
                    }

                    // Example: 30 ranked docs of which 2 are UNAVAILABLE give 28 products, while
                    // numFound still holds the ranking API's own figure, such as 500.
                    return APISuccess(
                        ProductResult(
                            products = compositeProducts
                                ?.filter { it.searchDocs.salesStatus() != SalesStatus.UNAVAILABLE }
                                ?.toMutableList() ?: mutableListOf(),
                            numFound = numFound
                        )
                    )
                }
            }
        } catch (e: Exception) {
            return APIError(e)
        }

        // Reached when the status is not "OK", the response body is missing, or the docs list is
        // null or empty.
        return APIError(Exception("no valid token"))
    }

    /**
     * Requests exactly as many hits as there are ranking docs, with the sold-out setting taken
     * from the caller.
     */
    private fun buildQueryParams(rankingDocs: List<RankingDoc>, isSoldOutIncluded: Boolean) =
        SearchSettings().apply { includeSoldOutFlag = isSoldOutIncluded }.let { searchSettings ->
            SearchExpression.Builder()
                .setItems(rankingDocs).let { expressionBuilder ->
                    SearchService.buildSearchQueryParams(
                        searchSettings,
                        GMRuleComponent.Page.RAKUTEN_SEARCH,
                        hits = rankingDocs.size,
                        expressionBuilder = expressionBuilder
                    )
                }
        }

    /**
     * Always asks for the current ranking type with the fixed client id; offset and hit pass
     * straight through for paging.
     */
    private suspend fun fetchRankingResponse(
        coroutineScope: CoroutineScope,
        apiKey: String,
        rankingPeriod: RankingPeriod,
        rankingCategoryId: String,
        offset: Int,
        hit: Int
    ): Result<RankingResponse> =
        service.getRanking(coroutineScope, apiKey, CLIENT_ID, rankingPeriod.tagName, RANKING_TYPE, rankingCategoryId, offset, hit)

    companion object {
        private const val CLIENT_ID = "twapp-android"
        private const val RANKING_TYPE = "current"
    }

    enum class RankingPeriod(val tagName: String) {
        DAILY("daily"), WEEKLY("weekly");

        companion object {
            /**
             * Returns null for a null or unknown tag.
             */
            fun fromTag(tagName: String?) = values().find { it.tagName == tagName }
        }
    }

    data class ProductResult(
        val products: MutableList<CompositeProduct>,
        val numFound: Int
    )
}

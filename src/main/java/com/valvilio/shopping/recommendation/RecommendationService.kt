/*
 * Fetches item recommendations and joins each one with its matching product search document. A
 * public entry point checks the shop and item ids. It then gets an R2p2Result from the item
 * endpoint or from the member or guest feed endpoint, and hands it to mapResultToItems. That step
 * builds a search query from the recommended items and loads their docs through
 * ProductListingService. It keeps only recommendations that have a doc, in recommendation order.
 * Exceptions raised along the way are caught and returned as Result.failure.
 */
package com.valvilio.shopping.recommendation

import com.valvilio.rakutenapi.io.r2p2.R2P2Api
import com.valvilio.rakutenapi.io.r2p2.R2P2ApiFactory
import com.valvilio.rakutenapi.io.r2p2.RecommendApi
import com.valvilio.rakutenapi.io.r2p2.RecommendApiFactory
import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import com.valvilio.rakutenapi.model.r2p2.Reco
import com.valvilio.rakutenapi.model.searchv2.GspSearchV2QueryParams
import com.valvilio.shopping.common.productlisting.ProductListingService
import com.valvilio.shopping.common.remoteConfig.RemoteConfigManager
import com.valvilio.shopping.search.SearchService
import com.valvilio.shopping.search.filter.SearchExpression
import com.valvilio.shopping.search.filter.SearchSettings
import com.valvilio.shopping.search.filter.SortType
import java.util.concurrent.ExecutionException
import jp.co.valvilio.api.globalmall.model.GMRuleComponent
import jp.co.valvilio.api.globalmall.model.search.TWSearchDocs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecommendationService(private val productListingService: ProductListingService) {

    /**
     * The getter runs on every access, so while r2p2Api is null each use builds a new client from
     * the factory.
     */
    private val r2P2Service: R2P2Api
        get() = r2p2Api ?: R2P2ApiFactory.instance.create()

    /**
     * While recommendApi is null, each access builds a new client and reads apicDomain from remote
     * config again at that moment.
     */
    private val recommendService: RecommendApi
        get() = recommendApi ?: RecommendApiFactory.instance.create(RemoteConfigManager.instance.apicDomain)

    /**
     * When set, these override the factory-built clients in the getters above.
     */
    internal var r2p2Api: R2P2Api? = null
    internal var recommendApi: RecommendApi? = null

    private fun combineItems(
        r2p2Items: List<Reco>,
        gspItems: List<TWSearchDocs>,
        r2p2Result: R2p2Result,
        limit: Int?,
        offset: Int?,
        pid: List<String>?
    ): List<CombinedItem> {
        // An empty doc list gives an empty result even when recommendations exist.
        if (gspItems.isEmpty()) {
            return emptyList()
        }
        // Docs are keyed as shopId@itemId, so shop 12 and item abc give "12@abc". associateBy
        // keeps the last doc for a duplicate key.
        val keyMappedGSPResult = gspItems.associateBy { "${it.shopId}@${it.itemId}" }
        // Output follows the order of r2p2Items. A recommendation whose key has no doc is dropped.
        return r2p2Items.mapNotNull { recoItem ->
            val recoDoc = RecoDoc(recoItem)
            keyMappedGSPResult["${recoDoc.shopId}@${recoDoc.itemId}"]?.let { gspSearchDocs ->
                CombinedItem(r2p2Result, gspSearchDocs, recoItem, offset, limit, pid)
            }
        }
    }

    /**
     * Get the R2P2 result for the given item of the given shop.
     */
    @Suppress("ComplexCondition")
    private suspend fun getItemAndroid(
        scope: CoroutineScope,
        itemId: String?,
        shopId: String?
    ): Result<R2p2Result> = withContext(Dispatchers.IO) {
        // Missing ids return a failed Result instead of throwing, and no request is made.
        if (itemId.isNullOrEmpty() || shopId.isNullOrEmpty()) {
            return@withContext Result.failure(IllegalArgumentException("itemId or shopId is null"))
        }
        // The item is identified by one "shopId@itemId" string.
        r2P2Service.getItem(scope, "${shopId}@${itemId}")
    }

    /**
     * Get item recommendations and combine them with the matching search docs.
     */
    @Suppress("ComplexCondition")
    suspend fun getItemAndroidRecommendationItems(
        scope: CoroutineScope,
        itemId: String?,
        shopId: String?,
        isIncludeSoldOut: Boolean
    ): Result<List<CombinedItem>> =
        withContext(Dispatchers.IO) {
            try {
                val result = getItemAndroid(scope, itemId, shopId)
                // If the ids were invalid, result is a failure that mapResultToItems returns
                // unchanged, so this pid is never used.
                mapResultToItems(result, isIncludeSoldOut, pid = listOf("${shopId}@$itemId"))
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    /**
     * Get item feed recommendations, as a member (user logged in) or as a guest (user not logged in).
     */

    @Suppress("ComplexCondition")
    suspend fun getItemFeedRecommendationItems(
        scope: CoroutineScope,
        itemId: String?,
        shopId: String?,
        limit: Int,
        offset: Int,
        isIncludeSoldOut: Boolean,
        auth: Auth
    ): Result<List<CombinedItem>> = withContext(Dispatchers.IO) {
        return@withContext try {
            // The check sits inside try but returns directly, so the failure skips
            // mapResultToItems.
            if (itemId.isNullOrEmpty() || shopId.isNullOrEmpty()) {
                return@withContext Result.failure(IllegalArgumentException("itemId or shopId is null"))
            }
            // The when is exhaustive over the sealed Auth, so no else branch is needed. A guest
            // sends its apiKey as the session id.
            val result: Result<R2p2Result> = when (auth) {
                is Auth.Member -> recommendService.getMemberItemFeed(
                    scope = scope,
                    bearerToken = auth.token,
                    itemCode = "${shopId}@$itemId",
                    limit = limit,
                    offset = offset
                )
                is Auth.Guest -> recommendService.getGuestItemFeed(
                    scope = scope,
                    sessionId = auth.apiKey,
                    itemCode = "${shopId}@$itemId",
                    userId = auth.userId,
                    limit = limit,
                    offset = offset
                )
            }
            // Only this path passes offset and limit on to the combined items.
            // getItemAndroidRecommendationItems leaves them null.
            mapResultToItems(result, isIncludeSoldOut, offset, limit, listOf("${shopId}@$itemId"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun mapResultToItems(
        result: Result<R2p2Result>,
        isIncludeSoldOut: Boolean,
        offset: Int? = null,
        limit: Int? = null,
        pid: List<String>? = null
    ): Result<List<CombinedItem>> {
        // A failed fetch passes through unchanged. Only the success path queries search.
        if (result.isSuccess) {
            return try {
                val r2p2Result = result.getOrThrow()
                val fetchedCombinedItems = when {
                    // A null or empty reco list yields a successful empty list without calling
                    // search.
                    r2p2Result.reco.isNullOrEmpty() -> listOf()
                    else -> fetchRecommendedItems(r2p2Result.reco!!, r2p2Result , isIncludeSoldOut, offset, limit, pid)
                }
                Result.success(fetchedCombinedItems)
            } catch (e: Throwable) {
                Result.failure(e)
            }
        } else {
            return result
        }
    }

    /**
     * Unlike the other paths, this public method lets exceptions propagate to the caller.
     */
    @Throws(InterruptedException::class, ExecutionException::class, Exception::class)
    fun fetchRecommendedItems(
        reco: List<Reco>,
        r2p2Result: R2p2Result,
        isSoldOutIncluded: Boolean,
        offset: Int?,
        limit: Int?,
        pid: List<String>?
    ): List<CombinedItem> {
        val searchParams = buildSearchParams(reco.map { RecoDoc(it) }, isSoldOutIncluded)
        // A null response from fetchSearchDocs becomes an empty list.
        return productListingService.fetchSearchDocs(searchParams)?.let {
            combineItems(reco, it, r2p2Result, limit, offset, pid)
        } ?: listOf()
    }

    private fun buildSearchParams(recoDocs: List<RecoDoc>, isSoldOutIncluded: Boolean): GspSearchV2QueryParams {
        // Results are requested newest first, and sold-out items are included only when the flag
        // is set.
        val searchSettings = SearchSettings().apply {
            setSortOption(SortType.NEW_ARRIVALS)
            setIncludeSoldOutFlag(isSoldOutIncluded)
        }
        // expectedCount equals the number of recommendations, so the search is sized for one doc
        // per recommended item.
        val size = recoDocs.size
        val searchExpB = SearchExpression.Builder().setItems(recoDocs)
        return SearchService.paramsV2(
            searchSettings = searchSettings,
            page = GMRuleComponent.Page.RAKUTEN_SEARCH,
            expectedCount = size,
            parameters = searchExpB
        )
    }

    /**
     * Auth chooses the feed endpoint: Member sends a bearer token, and Guest sends an apiKey with
     * a userId that defaults to "0".
     */
    sealed class Auth {
        data class Guest(val apiKey: String, val userId: String = "0") : Auth()
        data class Member(val token: String) : Auth()
    }
}

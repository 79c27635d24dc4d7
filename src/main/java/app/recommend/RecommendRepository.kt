/*
 * Fetches item recommendations for one shop item and turns them into display items. fetchRecommend
 * builds a recommendation client for each call on the IO dispatcher and requests recommendations
 * for a "shopUrl@itemId" key. toRecommendItems then parses each recommendation id, looks the items
 * up through the product searcher, and pairs each found search document with its recommendation.
 * Both public entry points run these two steps in that order, and toRecommendItems reports its
 * errors as a failed Result.
 */
package app.recommend

import app.bookmark.action2.ProductSearcher
import com.valvilio.rakutenapi.model.r2p2.R2p2Result
import com.valvilio.rakutenapi.model.r2p2.Reco
import com.valvilio.shopping.common.model.BaseItemInfo
import app.config.AppInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import recommend.ItemRecommendApiClient

class RecommendRepository(
    private val compositeItemListService: ProductSearcher,
) {

    suspend fun fetchRecommend(
        scope: CoroutineScope,
        itemId: String?,
        shopUrl: String?,
    ): Result<R2p2Result> = withContext(Dispatchers.IO) {
        // Null or empty ids return a failure before any client is built, so no request is sent.
        if (itemId.isNullOrEmpty() || shopUrl.isNullOrEmpty()) {
            return@withContext Result.failure(IllegalArgumentException("itemId or shopId is null"))
        }
        // The base URL is chosen on every call: the system property wins when set; otherwise
        // AppInfo.enabled being true picks the first gateway, and any other value, null included,
        // picks the second.
        val apiClient = ItemRecommendApiClient(
            // The system property "recommend.server" points the client at another server (the local stand-in).
            baseUrl = System.getProperty("recommend.server") ?: if (AppInfo.enabled == true) {
                "https://stg-gateway-api.reco-service.example"
            } else {
                "https://gateway-api.reco-service.example"
            }
        )
        // The request id joins shop URL and item id with "@", so shopUrl "myshop" and itemId "123"
        // give "myshop@123".
        apiClient.fetchRecommend(
            scope = scope,
            itemId = "$shopUrl@$itemId"
        )
    }

    suspend fun toRecommendItems(
        scope: CoroutineScope,
        result: Result<R2p2Result>,
        page: Int?,
        limit: Int?,
        pidList: List<String>,
    ): Result<List<CombinedItem>> {
        // The input failure is passed on unchanged; the non-null assertion holds because a failed
        // Result always carries an exception.
        if (result.isFailure) {
            return Result.failure(result.exceptionOrNull()!!)
        }
        try {
            val r2p2Result = result.getOrThrow()
            val recoList = r2p2Result.reco
            // A null or empty reco list gives a successful empty list, not a failure.
            val combinedItems = if (recoList.isNullOrEmpty()) {
                emptyList()
            } else {
                matchRecommendations(
                    scope = scope,
                    recoList = recoList,
                    r2p2Result = r2p2Result,
                    page = page,
                    limit = limit,
                    pidList = pidList,
                )
            }
            return Result.success(combinedItems)
        } catch (e: Throwable) {
            // Any throwable from matching, including one from the searcher, becomes a failed
            // Result here.
            return Result.failure(e)
        }
    }

    sealed class Credential {
        data class MemberCredential(val token: String) : Credential()
        data class GuestCredential(val apiKey: String, val userId: String = "0") : Credential()
    }

    suspend fun fetchByCredential(
        scope: CoroutineScope,
        itemId: String?,
        shopUrl: String?,
    ): Result<List<CombinedItem>> = withContext(Dispatchers.IO) {
        try {
            val result = fetchRecommend(
                scope = scope,
                itemId = itemId,
                shopUrl = shopUrl,
            )
            // pidList holds the same combined id the request used, and it is copied into every
            // CombinedItem; page and limit stay null on this path.
            val pidList = "$shopUrl@$itemId".let { listOf(it) }
            toRecommendItems(
                scope = scope,
                result = result,
                page = null,
                limit = null,
                pidList = pidList,
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun fetchPagedRecommend(
        scope: CoroutineScope,
        itemId: String?,
        shopUrl: String?,
        page: Int,
        limit: Int,
        credential: Credential,
    ): Result<List<CombinedItem>> = withContext(Dispatchers.IO) {
        val result = fetchRecommend(
            scope = scope,
            itemId = itemId,
            shopUrl = shopUrl,
        )
        // Here page and limit reach each CombinedItem, where page is stored as the offset.
        toRecommendItems(
            scope = scope,
            result = result,
            page = page,
            limit = limit,
            pidList = listOf("$shopUrl@$itemId"),
        )
    }

    private suspend fun matchRecommendations(
        scope: CoroutineScope,
        recoList: List<Reco>,
        r2p2Result: R2p2Result,
        page: Int?,
        limit: Int?,
        pidList: List<String>,
    ): List<CombinedItem> {
        // Recommendation ids have the form "shopId@itemId".
        val baseItemInfoList = recoList.mapNotNull { reco ->
            val idParts = reco.id?.split("@") ?: emptyList()
            // Only ids with exactly one "@" are kept: "a@b@c" splits into three parts and is
            // skipped, and a null id gives an empty list and is skipped.
            if (idParts.size == 2) {
                val (shopId, itemId) = idParts
                BaseItemInfo(
                    merchantId = null,
                    shopId = shopId,
                    itemId = itemId
                )
            } else null
        }
        // Returning here avoids calling the searcher with no item references.
        if (baseItemInfoList.isEmpty()) return emptyList()
        val searchDocs = compositeItemListService.searchAllPages(
            itemRefs = ArrayList(baseItemInfoList),
            isNewAPIEnable = false,
            isHideOutOfStockItemsEnable = false,
            isKappaEnable = false,
            coroutineScope = scope,
        )
        if (searchDocs.isEmpty()) return emptyList()
        // Keys are rebuilt in the same "shopId@itemId" form so that reco.id can look them up; if
        // two documents share a key, the later one wins.
        val searchDocMap = searchDocs.associateBy { "${it.shopId}@${it.itemId}" }
        // The output follows recommendation order, drops recommendations with no matching
        // document, and repeats an item when a reco id is repeated.
        return recoList.mapNotNull { reco ->
            val apiDoc = searchDocMap[reco.id] ?: return@mapNotNull null
            CombinedItem(
                r2p2Result = r2p2Result,
                twSearchDocs = apiDoc,
                reco = reco,
                offset = page,
                limit = limit,
                pid = pidList,
                placement = null
            )
        }
    }

}

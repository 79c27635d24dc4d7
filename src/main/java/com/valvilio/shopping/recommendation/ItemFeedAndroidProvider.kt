/*
 * Fetches item-feed recommendations from the service page by page and picks guest or member auth
 * on each call. Offset and page count pass straight through, and the service's Result is returned
 * as is.
 */
package com.valvilio.shopping.recommendation

import com.valvilio.shopping.common.list.MultiDataSourceProvider
import com.valvilio.shopping.common.network.ApiConfig
import com.valvilio.shopping.memberservice.LoginService
import com.valvilio.shopping.memberservice.TokenManager
import kotlinx.coroutines.CoroutineScope

class ItemFeedAndroidProvider(
    val coroutineScope: CoroutineScope,
    val recommendationService: RecommendationService,
    val requestParams: RecommendationProviderParams
) : MultiDataSourceProvider() {

    override val source: String
        get() = "item_feed"

    override suspend fun fetchPage(offset: Int, pageCount: Int): Result<List<CombinedItem>> {
        // Logged-in users without a usable token fall back to guest access
        val auth: RecommendationService.Auth = when {
            // Guest auth uses the anonymous API key. Member auth needs a non-null access token,
            // and TokenManager is asked for one on every page.
            !LoginService.isLoggedIn() -> RecommendationService.Auth.Guest(ApiConfig.instance.anonymousApiKey)
            else -> TokenManager.fetchAccessToken()?.accessToken?.let { RecommendationService.Auth.Member(it) }
                ?: RecommendationService.Auth.Guest(ApiConfig.instance.anonymousApiKey)
        }
        // Nothing is cached here, so every page is a separate service request.
        return recommendationService.getItemFeedRecommendations(
            coroutineScope,
            requestParams.itemId,
            requestParams.shopId,
            pageCount,
            offset,
            requestParams.isIncludeSoldOut,
            auth = auth
        )
    }
}

/*
 * Gives the history screens an authenticated gateway. withAuthToken gates each call on the login
 * flag and a fresh access token, and the action lambdas call apiClient inside it.
 * fetchHistoryItems chains the raw history fetch with a product search, so callers get full
 * product records instead of bare shop and item id pairs. Failures become ApiError instead of
 * being thrown.
 */
package browsinghistory

import auth.RTokenConfig
import auth.TokenRepository
import com.valvilio.shopping.common.model.BaseItemInfo
import app.remoteconfig.RemoteConfigManager
import app.browsinghistory.BrowsingHistoryClient
import kotlinx.coroutines.CoroutineScope
import app.bookmark.action2.ProductSearcher
import app.search.model.SearchDoc
import app.result.ApiError
import app.result.ApiResult
import app.result.ApiSuccess
import app.settings.FeatureFlags

class HistoryRepository(
    val compositeItemListService: ProductSearcher,
) {
    /**
     * It is built once per repository, so the domain is read only when the repository is created.
     */
    val apiClient = BrowsingHistoryClient(RemoteConfigManager.getApicDomain())

    // Runs the block with an access token; reports "not logged in" when there is no session, no token or no result.
    suspend fun <T> withAuthToken(block: suspend (String) -> ApiResult<T>?): ApiResult<T> = try {
        if (!FeatureFlags.isLoggedIn()) {
            ApiError(Exception("User not logged in"))
        } else {
            val tokenRepository = TokenRepository.instance
            val scopes = setOf("tw_ichiba_basic", "tw_ichiba_core")
            val baseUrl = RemoteConfigManager.getApicDomain()
            // Only the audience depends on the staging flag; the scopes and base URL are the same
            // in both modes.
            val audience = if (FeatureFlags.isStagingRDE) {
                "https://stg.api-catalogue.gateway-api.global.valvilio.com"
            } else {
                "https://prod.api-catalogue.gateway-api.global.valvilio.com"
            }
            val token = tokenRepository?.requestAccessToken(RTokenConfig(scopes, audience, baseUrl))?.accessToken
            if (token == null) {
                ApiError(Exception("User not logged in"))
            } else {
                // A block that returns null is reported the same way as a missing token.
                block(token) ?: ApiError(Exception("User not logged in"))
            }
        }
    } catch (error: Exception) {
        ApiError(error)
    }

    suspend fun fetchHistoryItems(scope: CoroutineScope): ApiResult<List<SearchDoc>> = try {
        when (val response = withAuthToken(FetchHistoryLambda(this, scope))) {
            is ApiSuccess -> {
                val items = response.data
                // An empty history skips the product search entirely.
                if (items.isEmpty()) {
                    ApiSuccess(emptyList())
                } else {
                    // Each history entry maps to one BaseItemInfo in the same order, so three
                    // entries give a list of three.
                    val baseItems = items.mapTo(ArrayList()) { BaseItemInfo(shopId = it.shopId, itemId = it.itemId) }
                    val queryData = compositeItemListService.searchAllPages(baseItems, true, true, true, scope)
                    if (queryData != null) {
                        ApiSuccess(ProductSearcher.buildProducts(baseItems.toMutableList(), queryData))
                    } else {
                        ApiSuccess(emptyList())
                    }
                }
            }

            is ApiError -> response
        }
    } catch (error: Exception) {
        ApiError(error)
    }
}

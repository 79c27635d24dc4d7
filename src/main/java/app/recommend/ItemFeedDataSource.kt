/*
 * Loads recommendation pages for an item and shop from the repository, making one request per
 * loadPage call with no caching. Each call first picks a credential. It uses a guest key when the
 * access-token flag is off. Otherwise it uses a member token requested for two fixed scopes,
 * falling back to the guest key when no token comes back. Successful pages get the
 * item_feed_android placement, and failures pass through unchanged.
 */
package app.recommend

import android.util.Log
import api.option.ConcurrentMapFactory
import app.errordialog.AppConfig
import app.viewmodel.LifecycleScope
import app.paging.PagedDataSource
import app.recommend.RecommendRepository.Credential
import app.remoteconfig.RemoteConfigManager
import app.settings.FeatureFlags
import auth.RTokenConfig
import auth.TokenRepository

class ItemFeedDataSource(
    private val coroutineScope: LifecycleScope,
    private val recommendationService: RecommendRepository,
    private val requestParams: RequestParams,
) : PagedDataSource<CombinedItem>() {

    override val sourceName: String get() = "item_feed"

    override suspend fun loadPage(
        offset: Int,
        pageCount: Int,
    ): Result<List<CombinedItem>> {
        val credential = if (!FeatureFlags.isAccessTokenEnabled()) {
            Credential.GuestCredential(AppConfig.getFallbackKey())
        } else {
            // If TokenRepository.instance is null, or the response has no token, the chain yields
            // null and the guest credential is used.
            val accessToken = TokenRepository.instance?.requestAccessToken(
                RTokenConfig(
                    setOf("tw_ichiba_basic", "tw_ichiba_core"),
                    if (ConcurrentMapFactory.enabled) "https://stg.api-catalogue.example" else "https://prod.api-catalogue.example",
                    RemoteConfigManager.getApicDomain()
                )
            )
            accessToken?.accessToken?.let {
                Credential.MemberCredential(it)
            } ?: Credential.GuestCredential(AppConfig.getFallbackKey())
        }

        Log.d(
            this::class.java.simpleName,
            "fetchDataSource: item_feed, offset: ${offset}, pageCount: ${pageCount}"
        )

        val result = recommendationService.fetchPagedRecommend(
            coroutineScope,
            itemId = requestParams.itemId,
            shopUrl = requestParams.shopId,
            page = offset,
            limit = pageCount,
            credential = credential,
        )
        if (result.isSuccess) {
            return Result.success(result.getOrDefault(emptyList()).map {
                it.copy(placement = "item_feed_android")
            })
        }
        // Only failures reach this line, so the original exception is kept for the caller.
        return result
    }
}

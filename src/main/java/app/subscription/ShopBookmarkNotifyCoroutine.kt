/*
 * Checks whether the current user has bookmarked a shop and reflects the answer in the view model.
 * When online it fetches an access token and calls GetShopBookmarkAction on the IO dispatcher. It
 * then turns the result into an error flag and a subscribed flag, which set subscribeState,
 * isLoading and the button.
 */
package app.subscription

import android.content.Context
import app.bookmark2.AppHelper
import api.option.ConcurrentMapFactory
import app.remoteconfig.RemoteConfigManager
import auth.RTokenConfig
import auth.TokenRepository
import com.valvilio.shopping.common.async.BaseAsyncRequest
import com.valvilio.shopping.common.async.Success
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.ShopBookmarkNotifyCoroutine(
    viewModel: ShopSubscriptionViewModel,
    context: Context,
    storeName: String
) {
    // Offline only re-enables the button; subscribeState and isLoading keep their previous values.
    if (!AppHelper.isOnline(context)) {
        viewModel.buttonEnabled.value = true
        return
    }

    // Both flags assume failure until a Success with non-null data arrives.
    var isApiError = true
    var isSubscribed = false

    BaseAsyncRequest(this).execute {
        val scopes = setOf(
            "tw_ichiba_basic",
            "tw_ichiba_core"
        )

        val config = RTokenConfig(
            scopes,
            if (ConcurrentMapFactory.isEnabled()) "https://stg.api-catalogue.gateway.example" else "https://prod.api-catalogue.gateway.example",
            RemoteConfigManager.getApicDomain()
        )

        val token = TokenRepository.instance
            ?.requestAccessToken(config)
            ?.accessToken ?: return@execute null

        viewModel.let {
            withContext(Dispatchers.IO) {
                GetShopBookmarkAction(
                    viewModel.shopBookmarkService,
                    token,
                    storeName
                ).execute()
            }
        }
    }.let { result ->
        if (result is Success && result.data != null) {
            isApiError = false
            // Only status 200 counts as subscribed; a response with another status, such as 404,
            // clears the error but reads as not subscribed.
            isSubscribed = result.data?.status == 200
        }
    }

    if (isApiError) {
        // On success subscribeState is left untouched.
        viewModel.subscribeState.value = BookmarkStatus.ERROR
    }

    // isLoading receives the subscription flag, so it is true only when status 200 came back.
    viewModel.isLoading.value = isSubscribed
    viewModel.buttonEnabled.value = true
}

/*
 * Removes a shop bookmark and then the matching newsletter subscription, publishing progress
 * through the view model's state. Under the view model's mutex it checks connectivity and drops
 * the call while an earlier update job runs. Otherwise it waits for the load job, then launches an
 * update job that gets a token, deletes the bookmark on the IO dispatcher, lowers the subscriber
 * count and removes the user's primary email.
 */
package app.subscription

import android.content.Context
import app.bookmark2.AppHelper
import api.option.ConcurrentMapFactory
import app.remoteconfig.RemoteConfigManager
import auth.RTokenConfig
import auth.TokenRepository
import com.valvilio.shopping.common.async.BaseAsyncRequest
import com.valvilio.shopping.memberservice.MemberProfileCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.NewsletterRemoveCoroutine(
    viewModel: ShopSubscriptionViewModel,
    context: Context?,
    mainDispatcher: CoroutineDispatcher,
    storeName: String,
    userId: String?
) = viewModel.mutex.withLock {
    // A null context is handled like being offline: report ERROR and re-enable the button so the
    // user can retry.
    if (context == null || !AppHelper.isOnline(context)) {
        viewModel.subscribeState.value = BookmarkStatus.ERROR
        viewModel.buttonEnabled.value = true
        return@withLock
    }
    // True when updateJob is null or finished; while an earlier update is still running, this call
    // does nothing.
    if (viewModel.updateJob?.isCompleted != false) {
        // Wait for a pending job before starting the removal
        viewModel.loadJob?.join()
        // The mutex is released as soon as launch returns, not when the job ends, so the
        // completion check above is what keeps update jobs from overlapping.
        viewModel.updateJob = this.launch {
            // Stays ERROR if the block returns before the delete, for example when no access token
            // is available.
            var status = BookmarkStatus.ERROR
            BaseAsyncRequest(this, mainDispatcher).execute {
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

                withContext(Dispatchers.IO) {
                    DeleteShopBookmarkAction(
                        viewModel.shopBookmarkService,
                        token,
                        storeName
                    ).execute()
                }

                // Set before the newsletter step, so a missing userId or member profile afterwards
                // still reports DELETE_SUCCESS.
                status = BookmarkStatus.DELETE_SUCCESS
                viewModel.isLoading.value = false

                // Clamped at zero: a count of 5 becomes 4, but 0 stays 0 instead of going to -1.
                viewModel.subscriberCount =
                    (viewModel.subscriberCount - 1).coerceAtLeast(0)
                viewModel.subscriberCountLiveData.value =
                    viewModel.subscriberCount
                val userId = userId ?: return@execute null
                val profile =
                    MemberProfileCache.fetchMemberProfile() ?: return@execute null
                val primary = profile.primaryEmail

                viewModel.newsLetterService.removeSubscriber(
                    token = token,
                    merchantId = userId,
                    shopId = storeName,
                    emailAddress = primary
                )
            }

            viewModel.subscribeState.value = status
            viewModel.buttonEnabled.value = true
        }
    }
}

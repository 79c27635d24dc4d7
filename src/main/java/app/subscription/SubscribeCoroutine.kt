/*
 * Adds a shop bookmark for the current member and, once that succeeds, also registers them as a
 * newsletter subscriber, reporting the outcome through the view model's observable fields. invoke
 * takes the view model's mutex, turns away calls with no context or no network, ignores calls
 * while a load job is running, waits for any update job, and then launches a new load job on the
 * caller's scope. Inside that job a token is requested, the bookmark call runs on the IO
 * dispatcher, and the response status chooses the BookmarkStatus that is published after the
 * request block returns.
 */
package app.subscription

import kotlinx.coroutines.CoroutineDispatcher
import android.content.Context
import api.option.ConcurrentMapFactory
import app.remoteconfig.RemoteConfigManager
import com.valvilio.shopping.bookmark.PlatformEnum
import com.valvilio.shopping.common.async.BaseAsyncRequest
import app.bookmark2.AppHelper
import com.valvilio.shopping.memberservice.MemberProfileCache
import auth.RTokenConfig
import auth.TokenRepository
import com.valvilio.rakutenapi.model.bookmark.BaseBookmarkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * storeKey is sent as the shop id for both calls, and a null userKey skips the newsletter step.
 */
class SubscribeCoroutine(
    private val viewModel: ShopSubscriptionViewModel,
    private val context: Context?,
    private val mainDispatcher: CoroutineDispatcher,
    private val storeKey: String,
    private val userKey: String?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The lock is held only while checking the state and starting the job
        viewModel.mutex.withLock {

            // Without a context or a connection, ERROR is set and the button is enabled again
            // straight away, and no job is launched.
            if (context == null || !AppHelper.isOnline(context)) {
                viewModel.subscribeState.value = BookmarkStatus.ERROR
                viewModel.buttonEnabled.value = true
                return@withLock
            }

            // A call made while a load job is still running returns with no state change, so only
            // one request runs at a time.
            if (viewModel.loadJob?.isActive == true) return@withLock

            // join suspends while the mutex is still held, so other invoke calls wait here until
            // the update job ends.
            viewModel.updateJob?.join()
            viewModel.loadJob = scope.launch {
                // ERROR is the starting value, so a block that ends early because no token was
                // obtained still publishes ERROR.
                var finalState = BookmarkStatus.ERROR

                BaseAsyncRequest(
                    scope = this,
                    coroutineContext = mainDispatcher
                ).execute {
                    // A missing token repository or a null token ends the block with null, and the
                    // bookmark is never sent.
                    val accessToken = TokenRepository.instance?.requestAccessToken(
                        RTokenConfig(
                            scopes = setOf("tw_ichiba_basic", "tw_ichiba_core"),
                            catAudience =
                                if (ConcurrentMapFactory.isEnabled()) "https://stg.api-catalogue.gateway.example"
                                else "https://prod.api-catalogue.gateway.example",
                            baseUrl = RemoteConfigManager.getApicDomain()
                        )
                    )?.accessToken ?: return@execute null

                    // The service call runs on the IO dispatcher, and execution then resumes in
                    // the request's own context.
                    val capturedResult: BaseBookmarkResponse = withContext(Dispatchers.IO) {
                        viewModel.shopBookmarkService.addBookmark(
                            token = accessToken,
                            shopId = storeKey,
                            platform = PlatformEnum.RAKUTEN.tag
                        )
                    }

                    // Check the status before subscribing
                    when (capturedResult.status) {
                        "200" -> {
                            // Only call subscribe if bookmark is successful
                            finalState = BookmarkStatus.ADD_SUCCESS

                            // Update the local state and UI immediately on success
                            viewModel.apply {
                                isLoading.value = true
                                // The local count goes up before the newsletter step, for example
                                // from 41 to 42, so it shows the new bookmark even when that step
                                // is skipped.
                                subscriberCount += 1
                                subscriberCountLiveData.value = subscriberCount

                                // Newsletter subscription follows only a successful bookmark
                                if (userKey == null) return@execute null
                                // Without a cached profile the block ends here, and the state
                                // stays ADD_SUCCESS.
                                val profile = MemberProfileCache.fetchMemberProfile() ?: return@execute null
                                newsLetterService.addSubscriber(
                                    accessToken,
                                    userKey,
                                    storeKey,
                                    profile.primaryEmail,
                                    profile.firstName,
                                    profile.memberId
                                )
                            }
                        }
                        "403" -> {
                            // Handle specific failure case
                            finalState = BookmarkStatus.ADD_REACH_LIMIT
                        }
                        else -> {
                            // Handle all other failures
                            finalState = BookmarkStatus.ERROR
                        }
                    }
                }

                // After the coroutine block completes, update the state with the final result
                viewModel.subscribeState.value = finalState
                // Every launched path reaches this line, including the early null returns, so the
                // button is always re-enabled once the job's work is done.
                viewModel.buttonEnabled.value = true
            }
        }
    }
}

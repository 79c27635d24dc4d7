/*
 * Keeps the shop's bookmark state, a displayed subscriber count and the bookmark icon's enabled
 * flag, and exposes them to the UI as LiveData. addBookmark and removeBookmark each take a shared
 * mutex, drop a repeat of their own operation while it is still running, and wait for the opposite
 * job first, so add and delete requests never overlap. On success they post the new bookmark
 * state, move the local subscriber count by one and, given a merchant id, update the newsletter
 * subscription. fetchSubscriberCount seeds the counter that add and remove then adjust.
 */
package com.valvilio.shopping.bookmark

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvilio.shopping.common.BaseViewModel
import com.valvilio.shopping.common.async.BaseAsyncRequest
import com.valvilio.shopping.common.async.Error
import com.valvilio.shopping.common.async.Success
import com.valvilio.shopping.common.network.ApiConfig
import com.valvilio.shopping.memberservice.MemberProfileCache
import com.valvilio.shopping.memberservice.TokenManager
import java.net.HttpURLConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.valvilio.shopping.newsletter.NewsLetterService
import reporting.ErrorReporter

class ShopBookmarkViewModel(
    private val shopBookmarkService: ShopBookmarkService,
    private val newsLetterService: NewsLetterService
) : BaseViewModel() {

    /**
     * Written by add, remove and checkBookmarkStatus, and read through getIsBookmarked.
     */
    @VisibleForTesting
    val _isBookmarked = MutableLiveData<Boolean>()

    @VisibleForTesting
    val _bookmarkActionResult = MutableLiveData<BookmarkUpdateStatus>()

    /**
     * Starts as true so the icon can be tapped before any request has run.
     */
    @VisibleForTesting
    val _isBookmarkIconEnable = MutableLiveData(true)

    /**
     * Always posted from subscriberCountValue, so the UI shows the locally tracked count.
     */
    @VisibleForTesting
    val _subscriberCount = MutableLiveData<Int>()

    val bookmarkActionResult: LiveData<BookmarkUpdateStatus>
        get() = _bookmarkActionResult

    val subscriberCount: LiveData<Int>
        get() = _subscriberCount

    // initialize the subscriber count to '0' to display
    private var subscriberCountValue = 0

    // sync between add and delete bookmark mutual exclusive calls
    private var addJob: Job? = null
    private var removeJob: Job? = null
    /**
     * The lock only covers the check and the launch of a job, and is released once launch returns.
     * The join on the other job is what keeps add and remove in order.
     */
    private val mutex = Mutex()

    fun addBookmark(shopId: String, merchantId: String?) {
        viewModelScope.launch {
            mutex.withLock {
                // skip while a previous add job is still running
                if (addJob?.isActive == true) {
                    return@withLock
                }
                // Waiting here while holding the lock means a queued add is only sent after a
                // running delete has finished.
                removeJob?.join()
                // update value on success response
                addJob = launch {
                    // Stays ERROR unless the block reaches a known status, so a missing access
                    // token, or any status other than 200 or 403, reports ERROR.
                    var bookmarkUpdateStatus: BookmarkUpdateStatus = BookmarkUpdateStatus.ERROR

                    BaseAsyncRequest(this).execute {
                        val authTokenBundle = TokenManager.fetchAccessToken()
                        val accessToken = authTokenBundle?.accessToken ?: return@execute null
                        val response = shopBookmarkService.addBookmark(
                            token = accessToken,
                            shopId = shopId,
                            platform = PlatformEnum.RAKUTEN.tag
                        )
                        // The status is compared as text, so the HttpURLConnection codes are
                        // converted with toString.
                        when (response.status) {
                            HttpURLConnection.HTTP_OK.toString() -> {
                                // Shop added to the bookmark, post success response
                                bookmarkUpdateStatus = BookmarkUpdateStatus.ADD_SUCCESS
                                _isBookmarked.postValue(true)
                                // The count changes locally rather than being fetched again, so a
                                // fetched count of 5 becomes 6.
                                subscriberCountValue += 1
                                _subscriberCount.postValue(subscriberCountValue)
                                // The newsletter sign-up runs only with a merchant id. A missing
                                // cached profile ends the block, but ADD_SUCCESS is already set,
                                // so the UI still sees success.
                                if (merchantId != null) {
                                    val member =
                                        MemberProfileCache.fetchMemberProfile() ?: return@execute null
                                    return@execute newsLetterService.addSubscriber(
                                        token = accessToken,
                                        merchantId = merchantId,
                                        shopId = shopId,
                                        emailAddress = member.primaryEmail,
                                        name = member.firstName,
                                        memberId = member.memberId
                                    )
                                }
                                return@execute null
                            }
                            HttpURLConnection.HTTP_FORBIDDEN.toString() -> {
                                // Bookmark add limit has been reached, notify the UI.
                                bookmarkUpdateStatus = BookmarkUpdateStatus.ADD_REACH_LIMIT
                            }
                        }
                    }

                    // Posted only after the execute block returns, including any newsletter call.
                    _bookmarkActionResult.postValue(bookmarkUpdateStatus)
                    // The icon is re-enabled whatever the outcome.
                    setBookmarkIconEnable(true)
                }
            }
        }
    }

    fun removeBookmark(shopId: String, merchantId: String?) {
        viewModelScope.launch {
            mutex.withLock {
                // skip while a previous remove job is still running
                if (removeJob?.isActive == true) {
                    return@withLock
                }
                // The mirror of the add path: a queued remove waits for a running add before it
                // sends its delete.
                addJob?.join()
                // update value on success response
                removeJob = launch {
                    // Stays ERROR only if the block stops before deleteBookmark returns, for
                    // example when there is no access token.
                    var bookmarkUpdateStatus: BookmarkUpdateStatus = BookmarkUpdateStatus.ERROR

                    BaseAsyncRequest(this).execute {
                        val authTokenBundle = TokenManager.fetchAccessToken()
                        val accessToken = authTokenBundle?.accessToken ?: return@execute null
                        shopBookmarkService.deleteBookmark(
                            token = accessToken,
                            shopId = shopId,
                            platform = PlatformEnum.RAKUTEN.tag,
                        )
                        bookmarkUpdateStatus = BookmarkUpdateStatus.DELETE_SUCCESS
                        _isBookmarked.postValue(false)
                        // The local count drops by one, so 6 becomes 5.
                        subscriberCountValue -= 1
                        _subscriberCount.postValue(subscriberCountValue)
                        if (merchantId != null) {
                            val member =
                                MemberProfileCache.fetchMemberProfile() ?: return@execute null
                            // Removing a subscriber needs an email address. Without one the
                            // newsletter call is skipped and DELETE_SUCCESS still stands.
                            val primaryEmail =
                                member.primaryEmail ?: return@execute null
                            return@execute newsLetterService.removeSubscriber(
                                token = accessToken,
                                merchantId = merchantId,
                                shopId = shopId,
                                emailAddress = primaryEmail
                            )
                        }
                        return@execute null
                    }
                    _bookmarkActionResult.postValue(bookmarkUpdateStatus)
                    setBookmarkIconEnable(true)
                }
            }
        }
    }

    fun checkBookmarkStatus(shopId: String) {
        viewModelScope.launch {
            val request = BaseAsyncRequest(this).execute {
                val authTokenBundle = TokenManager.fetchAccessToken()
                val accessToken = authTokenBundle?.accessToken ?: return@execute null
                shopBookmarkService.getBookmark(
                    token = accessToken,
                    shopId = shopId,
                    platform = PlatformEnum.RAKUTEN.tag
                )
            }
            // Anything other than a Success with non-null data counts as an error.
            var isError = true
            var isBookmarked = false
            if (request is Success) {
                request.data?.let { bookmarkedResponse ->
                    isError = false
                    // Only status 200 means bookmarked. Any other status posts false without
                    // reporting an error.
                    isBookmarked = bookmarkedResponse.status == HttpURLConnection.HTTP_OK
                }
            }
            if (isError) {
                _bookmarkActionResult.postValue(BookmarkUpdateStatus.ERROR)
            }
            // Posted on error as well, so a failed check shows the shop as not bookmarked.
            _isBookmarked.postValue(isBookmarked)
            setBookmarkIconEnable(true)
        }
    }

    fun fetchSubscriberCount(shopId: String) {
        viewModelScope.launch {
            // Uses the anonymous API key instead of a member token, so it needs no sign-in.
            val request = BaseAsyncRequest(this).execute {
                shopBookmarkService.getSubscriberCount(
                    apiKey = ApiConfig.getAnonymousApiKey(),
                    shopId = shopId,
                    platform = PlatformEnum.RAKUTEN.tag
                )
            }
            when (request) {
                is Success -> {
                    with(request.data) {
                        // Takes the first entry's count. A null or empty list gives 0, and [12,
                        // 30] gives 12. This replaces the local counter that add and remove
                        // adjust.
                        subscriberCountValue =
                            this.shopSubscriberCounts?.takeIf { it.isNotEmpty() }
                                ?.get(0)?.subscriberCount ?: 0
                        _subscriberCount.postValue(subscriberCountValue)
                    }
                }
                is Error -> {
                    // The failure is reported and the current count is left unchanged.
                    ErrorReporter.getInstance().recordException(Exception(request.error.cause))
                }
                else -> {}
            }
        }
    }

    fun getBookmarkIconEnable(): LiveData<Boolean> = _isBookmarkIconEnable

    fun getIsBookmarked(): LiveData<Boolean> = _isBookmarked

    /**
     * Uses value rather than postValue, so it must run on the main thread. The callers here run it
     * in viewModelScope coroutines, which use the main dispatcher.
     */
    fun setBookmarkIconEnable(isEnable: Boolean) {
        _isBookmarkIconEnable.value = isEnable
    }
}

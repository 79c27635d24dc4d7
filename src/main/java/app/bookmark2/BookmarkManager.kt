/*
 * Coordinates bookmark operations. Add and remove calls each run as an async job in a private
 * background scope, keyed by the (source, itemId) pair so that a newer call for the same pair
 * cancels the older one. Fetching the list is serialized by a mutex and gated by a flag and the
 * login state. The bookmarked IDs live in a state flow that other classes in the package write and
 * observers read.
 */
package app.bookmark2

import android.util.Log
import kotlinx.coroutines.SupervisorJob
import app.settings.FeatureFlags
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import app.subscription.BookmarkApi
import app.subscription.BookmarkStatus
import kotlinx.coroutines.flow.asStateFlow

object BookmarkManager {
    val bookmarkApi = BookmarkApi()
    /**
     * SupervisorJob means one failing async child does not cancel the scope or its sibling
     * requests.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default + CoroutineName("BookmarkManager"))
    // Backing state flow
    val bookmarkIdsState: MutableStateFlow<Set<String>> = MutableStateFlow(emptySet())
    /**
     * Read-only view for observers; writers assign to bookmarkIdsState.
     */
    val bookmarkIdsFlow: StateFlow<Set<String>> = bookmarkIdsState.asStateFlow()
    /**
     * Gates fetchBookmarkList; DeleteBookmarkLambda sets it back to true after a successful
     * delete.
     */
    var shouldUpdateBookmarks = true
    /**
     * Holds the in-flight job per (source, itemId) so that a repeat call can cancel it.
     */
    private val pendingRequests = ConcurrentHashMap<Pair<String, String>, Job>()
    val mutex = Mutex()

    /**
     * Maps a failure to a status: an HTTP 403 with withReachLimitCheck gives ADD_REACH_LIMIT, and
     * any other HTTP code or non-HTTP throwable gives ERROR; for example, a 403 during a delete
     * (flag false) gives ERROR.
     */
    fun handleError(
        e: Throwable,
        action: String,
        withReachLimitCheck: Boolean,
    ): BookmarkStatus {
        return if (e is HttpException) {
            Log.e(
                BookmarkManager::class.java.simpleName,
                "$action: HTTP ${e.code()}: ${e.message()}"
            )
            if (e.code() == 403 && withReachLimitCheck) {
                BookmarkStatus.ADD_REACH_LIMIT
            } else {
                BookmarkStatus.ERROR
            }
        } else {
            Log.e(BookmarkManager::class.java.simpleName, "$action: ", e)
            BookmarkStatus.ERROR
        }
    }

    suspend fun addBookmark(
        source: String,
        itemId: String,
    ): BookmarkStatus {
        // Returns early against the current in-memory set without starting a request.
        if (bookmarkIdsFlow.value.contains(itemId)) {
            return BookmarkStatus.ADD_EXISTS
        }
        val pair = source to itemId
        // An earlier caller still awaiting the cancelled deferred receives a CancellationException
        // from await.
        pendingRequests[pair]?.cancel()
        val deferred = coroutineScope.async {
            AddBookmarkLambda(source, itemId).invoke(this)
        }
        pendingRequests[pair] = deferred
        // The finally block drops the map entry whether await returns, throws or is cancelled.
        return try {
            deferred.await()
        } finally {
            pendingRequests.remove(pair)
        }
    }

    suspend fun removeBookmark(
        source: String,
        itemId: String,
    ): BookmarkStatus {
        val pair = source to itemId
        // Add and remove share one map, so a remove cancels a pending add for the same pair, and
        // the reverse.
        pendingRequests[pair]?.cancel()
        val deferred = coroutineScope.async {
            DelayedDeleteBookmarkLambda(itemId).invoke(this)
        }
        pendingRequests[pair] = deferred
        return try {
            deferred.await()
        } finally {
            pendingRequests.remove(pair)
        }
    }

    @Suppress("ReturnCount")
    suspend fun fetchBookmarkList(): Unit = mutex.withLock {
        // While the flag is false, calls return without any request.
        if (!shouldUpdateBookmarks) {
            Log.d(BookmarkManager::class.java.simpleName, "fetchBookmarkList: Skipping update as shouldUpdateBookmark is false")
            return
        }
        // When logged out, the set is cleared and no request is made.
        if (!FeatureFlags.isUserLoggedIn()) {
            Log.d(BookmarkManager::class.java.simpleName, "fetchBookmarkList: User is not logged in, skipping bookmark fetch")
            bookmarkIdsState.value = emptySet()
            return
        }
        // The fetch lambda runs on IO while the mutex is still held, so a concurrent call waits
        // for it.
        withContext(Dispatchers.IO) {
            // Runs on IO.
            FetchBookmarkListLambda().invoke(this)
        }
    }
}

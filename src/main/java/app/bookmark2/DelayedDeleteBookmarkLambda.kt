package app.bookmark2

import app.subscription.BookmarkStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/** Delay 500 ms, then run [DeleteBookmarkLambda] for [query] on the IO dispatcher. */
internal class DelayedDeleteBookmarkLambda(private val query: String) {
    /**
     * The scope parameter is not used here; withContext supplies its own scope, which is passed on
     * to DeleteBookmarkLambda.
     */
    suspend fun invoke(scope: CoroutineScope): BookmarkStatus {
        delay(500)
        return withContext(Dispatchers.IO) { DeleteBookmarkLambda(query).invoke(this) }
    }
}

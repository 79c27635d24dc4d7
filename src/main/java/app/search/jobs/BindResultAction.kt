/*
 * Callback that registers a bookmark status with SubscriptionRegistrar, passing a tracker and a
 * retry handler that are both built from the same result fragment.
 */
package app.search.jobs

import app.subscription.BookmarkStatus
import app.subscription.SubscriptionRegistrar
import com.valvilio.shopping.search.result.SearchResultFragment

class BindResultAction(
    private val resultFragment: SearchResultFragment
) : (BookmarkStatus) -> Unit {
    override fun invoke(bookmarkStatus: BookmarkStatus) {
        SubscriptionRegistrar.register(
            bookmarkStatus,
            RegistrationTracker(resultFragment, bookmarkStatus),
            RegistrationRetry(resultFragment)
        )
    }
}

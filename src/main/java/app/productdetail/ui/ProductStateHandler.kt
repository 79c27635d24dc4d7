package app.productdetail.ui

import app.search.filter.ZeroArgAdapter
import app.subscription.BookmarkStatus
import app.subscription.handleBookmarkStatus
import com.valvilio.shopping.productdetail.ProductDetailFragment

/**
 * Routes a bookmark status to the error-dialog action or to the fragment's follow-up action.
 */
class ProductStateHandler(
    val fragment: ProductDetailFragment,
) : Function1<BookmarkStatus?, Unit> {
    override fun invoke(status: BookmarkStatus?) {
        // The status must not be null; a null value throws here.
        handleBookmarkStatus(
            status!!,
            ShowErrorDialogAction(fragment, status),
            ZeroArgAdapter(fragment, 2),
        )
    }
}

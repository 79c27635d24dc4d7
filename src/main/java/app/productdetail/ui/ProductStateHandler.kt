/*
 * Passes each bookmark status to BookmarkStatusHandler with two actions. One shows an error dialog
 * for that status; the other runs ErrorDialogAction with false on the fragment's activity.
 */
package app.productdetail.ui

import app.subscription.BookmarkStatus
import app.subscription.BookmarkStatusHandler
import com.valvilio.shopping.productdetail.ProductDetailFragment

class ProductStateHandler(
    val fragment: ProductDetailFragment,
) : Function1<BookmarkStatus?, Unit> {
    override fun invoke(status: BookmarkStatus?) {
        // The second action does nothing when the fragment has no activity at that moment.
        BookmarkStatusHandler.handle(
            status!!,
            ShowErrorDialogAction(fragment, status),
            { fragment.activity?.let { ErrorDialogAction(fragment)(false, it) } },
        )
    }
}

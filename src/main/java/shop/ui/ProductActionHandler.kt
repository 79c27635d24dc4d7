/*
 * Handles one callback, chosen by actionId. With 0, target is cast to a product callback and data
 * is forwarded to it as a CompositeProduct. With any other value, target must be a
 * ProductDetailFragment and data a BookmarkStatus. A target or data that does not fit the chosen
 * branch makes the cast throw a ClassCastException.
 */
package shop.ui

import app.bookmark.action2.CompositeProduct
import app.bookmark2.ActivityDialogs
import app.product.image.CompoundMessage
import app.productdetail.ui.OpenWishListAction
import app.subscription.BookmarkStatus
import com.valvilio.shopping.R
import com.valvilio.shopping.productdetail.ProductDetailFragment

class ProductActionHandler(private val target: Any, private val actionId: Int) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (actionId) {
            // forward the product click to the wrapped callback
            0 -> (target as Function1<CompositeProduct, Unit>).invoke(data as CompositeProduct)
            // bookmark status: show the DD error dialog on failure, otherwise a message with an open action
            else -> {
                val status = data as BookmarkStatus
                val fragment = target as ProductDetailFragment
                when (status) {
                    // ERROR only shows the DD error dialog, and no message is posted.
                    BookmarkStatus.ERROR -> {
                        ActivityDialogs.show(fragment.requireContext(), ActivityDialogs.ErrorPageType.DD)
                    }
                    else -> {
                        // When the fragment has no activity, nothing is shown; inside run, this is
                        // the activity, which OpenWishListAction receives.
                        fragment.activity?.run {
                            val bookmarkIcon = status.icon
                            // Both the icon and this text come from the status, so each non-error
                            // status supplies its own.
                            val openWishListString = fragment.getString(status.messageResource)
                            val openString = fragment.getString(R.string.open)
                            val viewMessage = OpenWishListAction(fragment, this)
                            // The message is passed to the fragment's view model instead of being
                            // displayed here.
                            fragment.viewModel.showMessage(
                                CompoundMessage.BookmarkCompoundMessage(
                                    bookmarkIcon,
                                    openWishListString,
                                    openString,
                                    viewMessage
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/*
 * Reports a bookmark status by emitting a snackbar through the fragment's view model, with the
 * status icon, its message and a view action that runs OpenWishListFallbackAction.
 */
package app.productdetail.ui

import app.subscription.BookmarkStatus
import com.valvilio.shopping.productdetail.ProductDetailFragment
import com.valvilio.shopping.common.ui.widget.SnackBarHelper.SnackBarType
import com.valvilio.shopping.R

class ShowErrorDialogAction(
    private val productDetail: ProductDetailFragment,
    private val errorInfo: BookmarkStatus
) : (() -> Unit) {
    override fun invoke() {
        // Returns without a snackbar when the fragment has no activity.
        val context = productDetail.activity ?: return
        val viewModel = productDetail.viewModel

        viewModel.emitSnackBar(
            SnackBarType.BookmarkCompoundMessage(
                messageIcon = errorInfo.icon,
                message = productDetail.getString(errorInfo.messageResource),
                actionLabel = productDetail.getString(R.string.bookmark_view_action),
                action = OpenWishListFallbackAction(productDetail, context)
            )
        )
    }
}

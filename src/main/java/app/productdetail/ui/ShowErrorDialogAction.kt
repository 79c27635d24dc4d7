package app.productdetail.ui

import app.subscription.BookmarkStatus
import com.valvilio.shopping.productdetail.ProductDetailFragment
import app.product.image.CompoundMessage

class ShowErrorDialogAction(
    private val productDetail: ProductDetailFragment,
    private val errorInfo: BookmarkStatus
) : (() -> Unit) {
    override fun invoke() {
        // Returns without a message once the fragment is detached, because the fallback action
        // needs an activity.
        val context = productDetail.activity ?: return
        val viewModel = productDetail.viewModel

        viewModel.showMessage(
            CompoundMessage.BookmarkCompoundMessage(
                messageType = errorInfo.type,
                errorMessage = productDetail.getString(errorInfo.messageResId),
                actionLabel = productDetail.getString(2131886329),
                onAction = OpenWishListFallbackAction(productDetail, context)
            )
        )
    }
}

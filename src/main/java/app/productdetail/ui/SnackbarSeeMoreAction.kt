package app.productdetail.ui

import app.tracking.AnalyticsTracker2
import com.valvilio.shopping.productdetail.ProductDetailFragment

/**
 * Tracks the snackbar "see more" link and lets the fragment handle it.
 */
class SnackbarSeeMoreAction(
    private val productDetail: ProductDetailFragment
) : Function0<Unit> {
    override fun invoke() {
        // Tracked before the fragment handles the click, so the link is recorded even if the
        // handler leaves the screen.
        AnalyticsTracker2.trackLink("product-detail:" + "snackbar_see-more.link")

        productDetail.onSeeMoreClicked()
    }
}

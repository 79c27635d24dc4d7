/*
 * Handles a tap on a search result product: it first records an analytics event chosen by the
 * screen type, then opens the product details screen with the product's details as an extra.
 */
package app.search.media

import android.content.Intent
import app.tracking.AnalyticsTracker2
import app.bookmark.action2.AdvanceSearchProduct
import com.valvilio.shopping.productdetail.getProductDetailExtras
import com.valvilio.shopping.productdetail.ProductDetailsActivity
import com.valvilio.shopping.search.advancesearch.AdvanceSearchActivity

class ProductClickHandler(
    private val activity: AdvanceSearchActivity
) : Function1<AdvanceSearchProduct, Unit> {
    override fun invoke(product: AdvanceSearchProduct) {
        // Only the similar-search and price-comparison screens report an event; other screen types
        // go straight to navigation.
        when (activity.screenType) {
            AdvanceSearchActivity.ScreenType.FIND_SIMILAR_SEARCH ->
                AnalyticsTracker2.trackEvent(
                    "search-find_similar:similar-pd.tap"
                )

            AdvanceSearchActivity.ScreenType.PRODUCT_COMPARISON ->
                AnalyticsTracker2.trackEvent(
                    "search-price-comparison:gsp-pd.tap"
                )

            else -> {}
        }
        val intent = Intent(activity, ProductDetailsActivity::class.java)
        intent.putExtra("product_basic_info", product.productInfo.getProductDetailExtras())
        activity.startActivity(intent)
    }
}

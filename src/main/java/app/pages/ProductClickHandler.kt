/*
 * Handles a tap on a product. It logs a product click, tagged as a new-arrivals or featured
 * listing by the fragment's tile section type. It then opens the product detail screen with the
 * product's basic info as an extra.
 */
package app.pages

import android.content.Intent
import app.tracking.AnalyticsTracker
import app.bookmark.action2.CompositeProduct
import app.bookmark.action2.ProductListingType
import app.productinfo.ProductBasicInfoConverter
import com.valvilio.shopping.home.contenttile.TileSection.Type as ShopAction
import com.valvilio.shopping.productdetail.ProductDetailsActivity

class ProductClickHandler(private val fragment: FeaturedProductsFragment) : (CompositeProduct) -> Unit {
    override fun invoke(product: CompositeProduct) {
        val docList = product.searchDocs
        val context = fragment.context
        // Without a context the tap does nothing at all: no click is logged and no screen is
        // opened.
        if (context != null) {
            AnalyticsTracker.logProductClick(context, product.productInfo,
                if (fragment.tileSectionType == ShopAction.NEW_ARRIVALS) ProductListingType.NEW_ARRIVALS
                else ProductListingType.FEATURED)
            // The context is read again before the intent is built, and the activity is started
            // from this second reading.
            val currentContext = fragment.context
            if (currentContext != null) {
                val intent = Intent(fragment.context, ProductDetailsActivity::class.java)
                // The detail screen gets the product's basic info, taken from its search doc, under this key.
                intent.putExtra("product_basic_info", ProductBasicInfoConverter.toProductBasicInfo(docList))
                currentContext.startActivity(intent)
            }
        }
    }
}

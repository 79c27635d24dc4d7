/*
 * Tracks each product-card tap, then hands the product's card info and an OpenProductDetails
 * action for it to the supplied click callback.
 */
package app.campaign.ui

import android.content.Context
import app.bookmark.action2.ShopCampaignProduct
import app.product.model.ProductCardInfo
import app.tracking.AnalyticsTracker2

internal class ProductClickHandler(
    private val onProductClick: (ProductCardInfo, () -> Unit) -> Unit,
    private val context: Context
) : Function1<ShopCampaignProduct, Unit> {

    override fun invoke(product: ShopCampaignProduct) {
        AnalyticsTracker2.trackAction("shop_campaign" + ":product-card.tap")
        // The callback decides when, or whether, the action runs.
        onProductClick(product.productInfo, OpenProductDetails(context, product))
    }
}

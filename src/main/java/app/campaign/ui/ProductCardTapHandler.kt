/*
 * On a product card tap, logs an analytics action. It then calls onTap with the holder's
 * productInfo and a ProductCardIntent built from the context and the whole holder.
 */
package app.campaign.ui

import android.content.Context
import app.tracking.AnalyticsTracker2

internal class ProductCardTapHandler
    (
        private val onTap: (ProductCardInfo, ProductCardIntent) -> Unit,
        private val context: Context
    ) : (ProductInfoHolder) -> Unit {
    override fun invoke(product: ProductInfoHolder): Unit {
        AnalyticsTracker2.trackAction("shop_flexible-bundle-campaign" + ":product-card.tap")
        this.onTap.invoke(product.productInfo, ProductCardIntent(context, product))
    }
}

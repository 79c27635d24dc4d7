/*
 * On a tap, logs an analytics event matching the sheet's request type, then adds the item to the
 * cart and closes the sheet.
 */
package product.info

import android.view.View
import app.tracking.AnalyticsTracker

class AddToCartClickListener(private val fragment: VariantSheetFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any other request type, null included, logs nothing but still adds and dismisses.
        when (fragment.cartAddRequestType) {
            "add_to_cart" ->
                AnalyticsTracker.track("product-detail:variant-sheet_add-to-cart-button.tap")
            "buy_now" ->
                AnalyticsTracker.track("product-detail:variant-sheet_buy-now-button.tap")
        }
        fragment.addToCart(fragment.itemInfo?.merchantId)
        fragment.dismiss()
    }
}

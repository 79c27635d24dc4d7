/*
 * Handles a chosen variant according to the action string it was built with: "buy_now" opens the
 * cart, and "add_to_cart" refreshes the cart badge, then either shows the add-on selection or adds
 * to the cart. Any other action, including null, does nothing.
 */
package app.productdetail.ui

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.cart.CartBadge
import com.valvilio.shopping.productdetail.ProductDetailFragment
import app.bookmark2.AppHelper
import shop.item.SelectedItemVariant

class VariantSelectionHandler(
    private val action: String?,
    private val activity: FragmentActivity,
    private val productDetail: ProductDetailFragment
) : (SelectedItemVariant) -> Unit {
    override fun invoke(variant: SelectedItemVariant) {
        when {
            TextUtils.equals(action, "buy_now") -> {
                AppHelper.openCart(activity)
            }
            TextUtils.equals(action, "add_to_cart") -> {
                CartBadge.refresh()

                // The add-on path runs only while the add-on listing is visible; the variant is
                // stored first because the snackbar layout is built after it.
                if (productDetail.binding.addOnListing.visibility == View.VISIBLE) {
                    productDetail.addOnViewModel.updateSelectedVariant(variant)
                    val layout = productDetail.addOnViewModel.buildSnackBar()
                    productDetail.showAddOnSelection(layout)
                } else {
                    productDetail.addToCart()
                }
            }
        }
    }
}

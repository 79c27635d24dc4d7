/*
 * Receives the variant picker sheet's callbacks on the add-on sub-item listing screen, logs each
 * button press to analytics and hands add-to-cart requests to the shared card action helper. The
 * shop id comes from the host's parent view model and the merchant and item ids come from the cart
 * item. Picker failures and missing ids are shown through the host's error display rather than
 * thrown.
 */
package addon.subitemlisting.ui

import android.os.Bundle
import app.bookmark.action2.ProductListingCardActionHelper
import app.errordialog.NetworkErrorHandler
import app.screens.ResultHandler
import app.tracking.AnalyticsTracker2
import com.valvilio.rakutenapi.model.cart.CartItem
import product.info.VariantPickerFragment
import shop.item.SelectedItemVariant

internal class AddToCartListener(
    private val host: AddOnSubItemListingFragment
) : VariantPickerFragment.Listener {

    override fun onAddToCart(cartItem: CartItem, selectedVariant: SelectedItemVariant) {
        AnalyticsTracker2.track(
            AnalyticsTracker2.TabType.TAB_TYPE_SUB_PRODUCT_LIST,
            AnalyticsTracker2.ActionValue.VALUE_SHEET_ADD_TO_CART_BUTTON
        )
        // With no activity, for example after the host is detached, the add-to-cart call is
        // skipped.
        host.activity?.also {
            val shopId = host.parentViewModel.mainItem?.shopId
            val merchantId = cartItem.merchantId
            val itemId = cartItem.itemId
            if (shopId == null || merchantId == null || itemId == null) {
                host.showError(NetworkErrorHandler(Exception("ShopId, MerchantId, or ItemId is null")))
                // Because also is inline, this return leaves onAddToCart itself, so the helper is
                // never called.
                return
            }

            ProductListingCardActionHelper.addAddonItemToCart(
                it,
                shopId,
                itemId,
                cartItem,
                selectedVariant,
                VariantChangedHandler(host),
                ResultHandler(1, host)
            )
        }
    }

    override fun onCancel(bundle: Bundle) {
        AnalyticsTracker2.track(
            AnalyticsTracker2.TabType.TAB_TYPE_SUB_PRODUCT_LIST,
            AnalyticsTracker2.ActionValue.VALUE_SHEET_CANCEL_BUTTON
        )
    }

    override fun onFailure() {
        val e = NetworkErrorHandler(Exception("Can not get cart Item"))
        host.showError(e)
    }
}

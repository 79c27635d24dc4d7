package app.addon

import app.addon2.ActionModel
import app.cart.CartBadge
import com.valvilio.shopping.productdetail.addon.SnackBarType
import com.valvilio.shopping.productdetail.addon.widget.AddOnSubItemListingView
import shop.item.SelectedItemVariant

/**
 * Records an add-on variant added to the cart from the listing view, refreshes the list and the
 * cart badge, and reports the snackbar type to the listing host.
 */
class VariantSelectionHandler(
    private val listingView: AddOnSubItemListingView,
    private val listener: AddOnSubItemListingView.AddOnItemListener,
    private val addOnViewModel: ActionModel
) : (String, SelectedItemVariant) -> Unit {
    override fun invoke(itemId: String, variant: SelectedItemVariant) {
        addOnViewModel.addedSubItemList.getOrPut(itemId) { mutableListOf() }.add(variant)
        addOnViewModel.showOptionsList()
        CartBadge.fetchCount()
        listener.onSuccess(
            if (addOnViewModel.quantity > 0) SnackBarType.BothItemAdded else SnackBarType.OnlySubItemAdded
        )
    }
}

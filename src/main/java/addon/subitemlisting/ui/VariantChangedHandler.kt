/*
 * After a variant change, stores the variant in the parent view model. If the selected item then
 * has selected variant data, it rebinds the main price and writes the joined variant values into
 * priceText. The snackbar and the cart badge refresh run in every case.
 */
package addon.subitemlisting.ui

import app.addon2.TagBindingAdapters
import app.cart.CartBadge
import shop.item.SelectedItemVariant

// Adapter: (String, SelectedItemVariant) -> Unit
class VariantChangedHandler(private val fragment: AddOnSubItemListingFragment) :
    (String, SelectedItemVariant) -> Unit {
    override fun invoke(returnedItemId: String, variant: SelectedItemVariant) {
        // The update must come before selectedVariantData is read, so the price and text reflect
        // the new variant.
        fragment.parentViewModel.updateSelectedVariant(variant)
        fragment.parentViewModel.selectedItem?.selectedVariantData?.let { selectedVariant ->
            val binding = fragment.binding
            TagBindingAdapters.bindPrice(binding.mainItemPrice, fragment.parentViewModel)
            binding.priceText.text = selectedVariant.joinVariantValues()
        }
        fragment.snackBarHandle(fragment.parentViewModel.buildSnackBar())
        // The cart badge count is fetched again so the badge matches the changed cart.
        CartBadge.fetchCount()
    }
}

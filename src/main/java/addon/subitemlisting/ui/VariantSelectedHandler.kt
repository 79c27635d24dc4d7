/*
 * Success callback that AddToCartClickListener passes to the cart helper. It stores the returned
 * variant in the parent view model, then rebinds the main price and variant text when selected
 * variant data exists. Whether or not that data exists, it shows the view model's snackbar and
 * fetches the cart badge count.
 */
package addon.subitemlisting.ui

import app.addon2.TagBindingAdapters
import app.cart.CartBadge
import shop.item.SelectedItemVariant

// Adapter: (String, SelectedItemVariant) -> Unit
class VariantSelectedHandler(private val fragment: AddOnSubItemListingFragment) :
    (String, SelectedItemVariant) -> Unit {
    override fun invoke(returnedItemId: String, returnedVariant: SelectedItemVariant) {
        // The view model is updated first so that the selectedVariantData read next is the
        // returned variant.
        fragment.parentViewModel.updateSelectedVariant(returnedVariant)
        fragment.parentViewModel.selectedItem?.selectedVariantData?.let { selectedVariant ->
            val binding = fragment.binding
            TagBindingAdapters.bindPrice(binding.mainItemPrice, fragment.parentViewModel)
            binding.priceText.text = selectedVariant.joinVariantValues()
        }
        // The snackbar is built from the view model after the update, so it describes the newly
        // added variant.
        fragment.snackBarHandle(fragment.parentViewModel.buildSnackBar())
        CartBadge.fetchCount()
    }
}

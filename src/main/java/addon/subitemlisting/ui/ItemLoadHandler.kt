/*
 * Runs when the shop item finishes loading. It converts the item with the requested item id and
 * registers observers for the bulk add-on response and variant changes, scoped to the view
 * lifecycle. It then stores the converted item as the parent view model's selected item, which the
 * click and variant handlers read later.
 */
package addon.subitemlisting.ui

import androidx.lifecycle.Observer
import app.search.media.ContextActionHandler
import deeplink.ShopItemParams
import app.payment.ShopItemUiModel

// Adapter: (ShopItemUiModel?) -> Unit
class ItemLoadHandler(
    private val request: ShopItemParams,
    private val fragment: AddOnSubItemListingFragment
) : (ShopItemUiModel?) -> Unit {
    override fun invoke(shopItem: ShopItemUiModel?) {
        val itemId = request.itemId
        if (shopItem != null) {
            val mainItemInfo = shopItem.toShopItemInfo(itemId)
            // Each call with a non-null item registers another pair of observers on the view
            // lifecycle owner.
            fragment.parentViewModel.bulkResponse.observe(
                fragment.viewLifecycleOwner,
                Observer(AddonListLoadHandler(fragment, request, mainItemInfo))
            )
            fragment.parentViewModel.variantChanged.observe(
                fragment.viewLifecycleOwner,
                Observer { state -> ContextActionHandler(fragment, 3).invoke(state) }
            )
            fragment.parentViewModel.apply {
                selectedItem = mainItemInfo
                // hasVariantState is true only when the converted item already carries selected
                // variant data.
                hasVariantState.value = mainItemInfo.selectedVariantData != null
            }
        }
        // The sub-item listing is shown even when shopItem is null.
        fragment.showSubItemListing()
    }
}

/*
 * Handles each bulk add-on response for the main item. It first sends sub-product tracking, then
 * stops the refresh indicator, then shows or hides the content layout. An empty item list shows an
 * error alert and hides the content.
 */
package addon.subitemlisting.ui

import android.view.View
import deeplink.ShopItemParams
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.shopping.R
import shop.item.MainAddOnItem

// Adapter: (AddOnBulkGetResponse) -> Unit
class AddonListLoadHandler(
    private val fragment: AddOnSubItemListingFragment,
    private val request: ShopItemParams,
    private val itemInfo: MainAddOnItem
) : (AddOnBulkGetResponse) -> Unit {
    override fun invoke(response: AddOnBulkGetResponse) {
        val shopUrl = request.shopUrl
        val shopId = itemInfo.shopId
        val items = response.shopAddonItem?.addonItems
        // Tracking runs only when the shop URL, shop id and item list are all non-null.
        AddonSubProductTracker().let {
            if (shopUrl != null && shopId != null && items != null) {
                it.invoke(shopUrl, shopId, items)
            }
        }
        val binding = fragment.binding
        // The refresh indicator is stopped on every response, whether or not it holds items.
        binding.loadingIndicator.isRefreshing = false
        val list = response.shopAddonItem?.addonItems
        // Only a non-null empty list counts as a failure; a null shopAddonItem or null list falls
        // through and makes the content visible.
        if (list != null && list.isEmpty()) {
            val context = fragment.activity
            // With no activity the alert is skipped, but the content is still hidden.
            if (context != null) {
                val errMsg = context.getString(R.string.addon_get_purchase_product_list_error)
                val okMsg = context.getString(R.string.ok_btn)
                fragment.showErrorAlertDialog(errMsg, okMsg)
            }
            binding.contentLayout.visibility = View.GONE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
        }
    }
}

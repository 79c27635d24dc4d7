/*
 * Shows the summary layout only when the response has at least one add-on item; a null response,
 * null item list or empty list hides it.
 */
package addon.subitemlisting.ui

import android.view.View
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse

// Adapter: (AddOnBulkGetResponse?) -> Unit
class AddonListVisibilityHandler(private val fragment: AddOnSubItemListingFragment) :
    (AddOnBulkGetResponse?) -> Unit {
    override fun invoke(response: AddOnBulkGetResponse?) {
        val binding = fragment.binding
        val items = response?.shopAddonItem?.addonItems
        val isVisible = !items.isNullOrEmpty()
        binding.summaryLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}

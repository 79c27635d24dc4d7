/*
 * Shows or hides the add-on block on the product detail screen based on a bulk add-on response.
 * When it is shown, the subtitle's click goes to an ActionClickListener.
 */
package app.productdetail.ui

import android.view.View
import com.valvilio.rakutenapi.model.addon.AddOnBulkGetResponse
import com.valvilio.shopping.productdetail.ProductDetailFragment
import app.search.filter.ActionClickListener

class AddOnResponseHandler(
    val fragment: ProductDetailFragment,
) : Function1<AddOnBulkGetResponse?, Unit> {
    override fun invoke(response: AddOnBulkGetResponse?) {
        // A null response, a null shop entry or a null item list returns before any view is
        // touched, so the block keeps its previous visibility.
        val addonItems = response?.shopAddonItem?.addonItems ?: return
        val binding = fragment.binding
        if (addonItems.isNotEmpty()) {
            binding.containerLayout.visibility = View.VISIBLE
            binding.subtitleView.setOnClickListener(ActionClickListener(1, fragment))
            // The subtitle shows only for more than four items: 5 items make it visible, 4 make it
            // gone.
            val visibility = if (addonItems.size > 4) View.VISIBLE else View.GONE
            binding.subtitleView.visibility = visibility
        } else {
            binding.containerLayout.visibility = View.GONE
        }
    }
}

/*
 * Resets the product detail screen before reloading it, for use as a no-argument callback. It
 * clears the selected variants, empties the recommendation caches and paging, collapses the four
 * expandable sections, reloads content, then fetches add-ons again.
 */
package app.productdetail.ui

import androidx.lifecycle.ViewModelProvider
import app.addon2.ActionModel
import com.valvilio.shopping.productdetail.ProductDetailFragment

internal class ClearStateAction(private val fragment: ProductDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.detailViewModel.clearSelectedVariants()
        // Drop cached recommendation tracking and paging state before the page is reloaded.
        with(fragment.recommendViewModel) {
            impressionCache.params.clear()
            clickCache.params.clear()
            recommendSource?.reset()
            recommendResults.clear()
            nextOffset = 0
        }
        fragment.binding.apply {
            mallInfoExpandable.collapse()
            shopInfoExpandable.collapse()
            couponExpandable.collapse()
            discountExpandable.collapse()
        }
        // Runs after the reset so that the reload starts from offset 0 with empty caches.
        fragment.reloadContent()
        with(fragment.binding.addOnListing) {
            ViewModelProvider(fragment.requireActivity())[ActionModel::class.java].let { model -> model.mainItem?.let { addOn -> model.fetchAddOns(context, addOn) } }
        }
    }
}

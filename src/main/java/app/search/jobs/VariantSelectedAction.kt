/*
 * Callback for a chosen item variant that refreshes the cart badge count and shows a snackbar
 * whose action is CloseActivityAction, which opens the cart.
 */
package app.search.jobs

import androidx.fragment.app.FragmentActivity
import app.cart.CartBadge
import app.product.image.CompoundMessage
import com.valvilio.shopping.search.result.SearchResultFragment
import shop.item.SelectedItemVariant

class VariantSelectedAction(
    private val resultFragment: SearchResultFragment,
    private val hostActivity: FragmentActivity
) : (SelectedItemVariant) -> Unit {
    override fun invoke(selectedVariant: SelectedItemVariant) {
        CartBadge.fetchCount()

        val s = resultFragment
        // Both snackbar texts come from string resources looked up by numeric id.
        s.viewModel.showSnackBar(
            CompoundMessage.CartCompoundMessage(
                s.getString(2131886318),
                s.getString(2131886330),
                CloseActivityAction(hostActivity)
            )
        )
    }
}

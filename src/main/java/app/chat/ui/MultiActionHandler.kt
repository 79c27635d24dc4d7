/*
 * A single function object whose action depends on kind. With kind 0 it opens product info from
 * the share screen; any other kind refreshes the add-on list on a product detail page. The target
 * and value must match the types that kind expects, or the casts throw ClassCastException. It
 * always returns Unit.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView
import wellazo.FragmentDialogs
import com.valvilio.shopping.App
import com.valvilio.shopping.chat.Product
import com.valvilio.shopping.chat.room.OpenProductInfoAction
import com.valvilio.shopping.chat.room.ShareProductActivity
import com.valvilio.shopping.chat.room.openProductInfo
import com.valvilio.shopping.productdetail.ProductDetailFragment

class MultiActionHandler(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any = when(kind) {
        0 -> {
            val activity = target as ShareProductActivity
            val product = value as Product
            // A product without an itemId does nothing.
            product.itemId?.let { itemId ->
                if (!App.isFlagSet && product.adultFlag == true) {
                    FragmentDialogs.showAgeVerification(
                            activity.supportFragmentManager,
                            "age-confirmation",
                            OpenProductInfoAction(
                                itemId,
                                product,
                                activity))
                } else {
                    openProductInfo(itemId, product, activity)
                }
            }
            Unit
        }
        else -> {
            val fragment = target as ProductDetailFragment
            // Only true triggers the refresh; false or null does nothing. Changing every item with
            // a null payload rebinds all the add-on rows.
            if (value as Boolean? == true) {
                // The add-on listing view holds its one RecyclerView as its only child.
                (fragment.binding.addOnListing.getChildAt(0) as? RecyclerView)?.adapter?.let { adapter ->
                    adapter.notifyItemRangeChanged(0, adapter.itemCount, null)
                }
            }
            Unit
        }
    }
}

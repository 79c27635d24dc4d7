/*
 * Opens a new ProductDetailFragment, imported under the alias SimplifiedInfoFragment, as a dialog.
 * Its arguments carry the item id, the shop URL and a fixed from-screen value. The host fragment's
 * activity supplies the FragmentManager used to show it.
 */
package app.productdetail.ui

import android.os.Bundle
import com.valvilio.shopping.productdetail.ProductDetailFragment
import com.valvilio.shopping.productdetail.ProductDetailFragment as SimplifiedInfoFragment

class ShowSimplifiedInfoAction(
    private val productDetailFragment: ProductDetailFragment
) {
    /**
     * The result is null and nothing is shown when the host fragment has no activity.
     */
    operator fun invoke(itemId: String, shopUrl: String) =
        productDetailFragment.activity?.supportFragmentManager?.let { fragmentManager ->
            SimplifiedInfoFragment()
                .also {
                    it.arguments = Bundle().apply {
                        putString("KEY_ITEM_ID", itemId)
                        putString("KEY_SHOP_URL", shopUrl)
                        putString(
                            "KEY_FROM_SCREEN",
                            "shop_item_full-screen_simplify-product-info"
                        )
                    }
                }
                .show(
                    fragmentManager,
                    SimplifiedInfoFragment.Companion::class.java.simpleName
                )
        }
}

/*
 * Opens a product detail sheet on the host's activity for the given item id and shop URL. It
 * passes both, plus a fixed source-screen label, as fragment arguments. When the host has no
 * activity, nothing is shown and null is returned.
 */
package addon.subitemlisting.ui

import android.os.Bundle
import com.valvilio.shopping.productdetail.ProductDetailFragment

class ShowAddOnSubListAction(
    private val host: AddOnSubItemListingFragment
) : (String, String) -> Unit? {

    override fun invoke(itemId: String, shopUrl: String) = host.activity?.supportFragmentManager?.let {
        val fragment = ProductDetailFragment().also {
            val bundle = Bundle().apply {
                putString("KEY_ITEM_ID", itemId)
                putString("KEY_SHOP_URL", shopUrl)
                putString(
                    "KEY_FROM_SCREEN",
                    "shop-add-on-sub-pdl_full-screen_simplify-product-info"
                )
            }


            it.arguments = bundle
        }
        fragment.show(
            it,
            ProductDetailFragment.Tag::class.java.simpleName
        )
    }
}

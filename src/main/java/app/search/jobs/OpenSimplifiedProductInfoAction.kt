/*
 * Callback that shows the product detail fragment as a child of the result fragment, giving it the
 * item id, the shop URL and a fixed source screen name as arguments.
 */
package app.search.jobs

import android.os.Bundle
import com.valvilio.shopping.search.result.SearchResultFragment
import com.valvilio.shopping.productdetail.ProductDetailFragment as SimplifiedProductInfoFragment

class OpenSimplifiedProductInfoAction(
    private val resultFragment: SearchResultFragment
) : (String, String, String) -> Unit {
    override fun invoke(itemId: String, shopUrl: String, shopId: String) {
        SimplifiedProductInfoFragment()
            .apply {
                arguments = Bundle().apply {
                    putString(
                            "KEY_ITEM_ID",
                            itemId
                    )
                    putString(
                            "KEY_SHOP_URL",
                            shopUrl
                    )
                    putString(
                            "KEY_FROM_SCREEN",
                            "search_full-screen_simplify-product-info"
                    )
                }
            }
            .show(
                resultFragment.childFragmentManager,
                SimplifiedProductInfoFragment.Tag::class.java.simpleName
            )
    }
}

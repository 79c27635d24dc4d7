/*
 * Handles a tap on a product's info area. It first logs a click event whose tag the fragment
 * builds, then either opens the product directly or shows an age-confirmation bottom sheet whose
 * buttons are built from the fragment and the product.
 */
package app.search.jobs

import app.bookmark.action2.SearchProduct
import app.tracking.putParam
import app.tracking.trackEvent
import app.ui.dialog.showBottomSheet
import com.valvilio.shopping.App
import com.valvilio.shopping.search.result.SearchResultFragment
import java.util.HashMap

internal class ProductInfoClickHandler(
    private val fragment: SearchResultFragment
) : (SearchProduct) -> Unit {
    override fun invoke(product: SearchProduct) {
        val info = product.productInfo2
        val tapTag = fragment.buildTapTag("product-info", info)

        val map2 = HashMap<String, Any>()
        map2.putParam("target_ele", tapTag)
        trackEvent(
            "click",
            map2
        )

        if (App.mainThreadFlag.d() == true || !product.productInfo2.isCensored) {
            SearchResultFragment.openProduct(fragment, product)
        } else {
            // On the censored path, the fragment's pending trace is dropped instead of leading
            // into the product screen.
            fragment.tracker?.discardTrace()
            fragment.childFragmentManager.showBottomSheet(
                "age-confirmation",
                BottomButtonsComposable(fragment, product)
            )
        }
    }
}

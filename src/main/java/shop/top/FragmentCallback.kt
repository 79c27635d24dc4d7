/*
 * Routes one untyped value to one of two fragments. For the shop top fragment, a Boolean decides
 * whether the screen trace is stopped or discarded. For the product detail fragment, it shows the
 * lowest-price icon, wires its click and binds the price.
 */
package shop.top

import android.view.View

import androidx.fragment.app.Fragment

import com.valvilio.shopping.productdetail.ProductDetailFragment

import product.info.ProductClickListener
import com.valvilio.shopping.productdetail.variants.picker.DisplayPrice

/**
 * Kind 0 requires a ShopTopFragment and any other kind a ProductDetailFragment; a mismatch fails the
 * cast.
 */
class FragmentCallback(private val kind: Int, private val fragment: Fragment) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> (fragment as ShopTopFragment).run {
                val event: Boolean? = data as Boolean?;
                // Only true stops the trace; false and null both discard it.
                if (event == true) {
                    screenTracker?.stopTrace()
                } else {
                    screenTracker?.discardTrace()
                }
            }

            else -> (fragment as ProductDetailFragment).binding.priceBinding.lowestPriceBinding.run {
                // A null price is still passed to setDisplayPrice, and the icon is made visible
                // either way.
                val priceInfo: DisplayPrice? = data as DisplayPrice?;
                priceIcon.visibility = View.VISIBLE
                priceIcon.setOnClickListener(ProductClickListener(1, fragment))
                setDisplayPrice(priceInfo)
            }
        }
    }
}

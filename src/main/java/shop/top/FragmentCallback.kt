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
class FragmentCallback(private val kind: Int, private val t: Fragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (t as ShopTopFragment).run {
                val event: Boolean? = p1 as Boolean?;
                // Only an explicit true stops the trace; false or null discards it.
                if (event == true) {
                    screenTracker?.stopTrace()
                } else {
                    screenTracker?.discardTrace()
                }
            }

            else -> (t as ProductDetailFragment).binding.priceBinding.lowestPriceBinding.run {
                val priceInfo: DisplayPrice? = p1 as DisplayPrice?;
                priceIcon.visibility = View.VISIBLE
                // Shows the lowest-price image and makes it clickable before binding the possibly
                // null price info.
                priceIcon.setOnClickListener(ProductClickListener(1, t))
                setDisplayPrice(priceInfo)
            }
        }
    }
}

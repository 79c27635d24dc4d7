/*
 * After each global layout pass, decides whether the description needs truncating. It compares the
 * description's measured height with a fixed 648 dp threshold and switches the fragment's
 * descriptionState to match.
 */
package app.productdetail.ui

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.valvilio.shopping.productdetail.ProductDetailFragment

/**
 * When the description view is laid out, determine if we need to initially truncate it.
 */

class DescriptionHeightListener(private val productDetail: ProductDetailFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val activity = productDetail.activity ?: return
        if (!activity.isFinishing && productDetail.isAdded) {
            val height = productDetail.binding.productDescription.measuredHeight
            // The dp threshold is converted to pixels for the current density; at density 3.0, 648
            // dp is 1944 px, so a 2000 px description gets the view-more state.
            val targetHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 648f, productDetail.resources.displayMetrics).toInt()
            // These state checks make repeated layout passes do nothing once the matching state is
            // already set.
            if (height > targetHeight && productDetail.descriptionState != ProductDetailFragment.DescriptionState.WITH_VIEW_MORE) {
                productDetail.showViewMoreState()
            } else if (height <= targetHeight && productDetail.descriptionState != ProductDetailFragment.DescriptionState.WITHOUT_VIEW_MORE) {
                productDetail.descriptionState = ProductDetailFragment.DescriptionState.WITHOUT_VIEW_MORE
                productDetail.binding.descriptionContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                productDetail.binding.actionButton.visibility = View.GONE
                productDetail.binding.divider.visibility = View.GONE
                productDetail.binding.invalidateAll()
            }
        }
    }
}

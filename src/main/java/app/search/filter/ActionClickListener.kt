/*
 * Handles a click by action id: 0 logs a cancel event and closes the search filter sheet, and any
 * other id tracks a see-more action on the product detail screen and calls its seller method.
 */
package app.search.filter

import android.view.View
import androidx.fragment.app.Fragment
import com.valvilio.shopping.productdetail.ProductDetailFragment
import app.tracking.AnalyticsTracker
import app.tracking.AnalyticsTracker2

class ActionClickListener(private val actionId: Int, private val fragment: Fragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // The cast throws if id 0 arrives with a fragment that is not a
                // SearchFilterFragment.
                val filterFragment = fragment as SearchFilterFragment
                AnalyticsTracker.logEventWithParams("search_filter", mapOf(AnalyticsTracker.groupPair("filter_cancel")))
                filterFragment.dismiss()
            }
            else -> {
                val productDetailFragment = fragment as ProductDetailFragment
                AnalyticsTracker2.trackAction(
                    "product-detail:" + "addon_see-more.link"
                )
                productDetailFragment.seller()
            }
        }
    }
}

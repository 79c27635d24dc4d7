/*
 * Shows the fragment's compose view with review list content when the list has items, and hides it
 * otherwise.
 */
package app.productdetail.ui

import android.view.View
import com.valvilio.shopping.productdetail.ProductDetailFragment

class TagListBinder(
    val fragment: ProductDetailFragment,
) : Function1<List<*>?, Unit> {
    override fun invoke(reviews: List<*>?) {
        val composeView = fragment.binding.composeContent
        composeView.visibility = when {
            reviews != null && reviews.isNotEmpty() -> View.VISIBLE
            else -> View.GONE
        }
        // Content is set only when the view is visible, so a null or empty list hides the view
        // without replacing what it held.
        if (composeView.visibility == View.VISIBLE) {
            composeView.setContent(a0.a_2(1548693204, true, ReviewListContent(reviews, fragment)))
        }
    }
}

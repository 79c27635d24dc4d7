/*
 * When invoked, emits a fixed tab position into the view model's selected-tab flow, suspending as
 * the emit requires.
 */
package app.productdetail.ui

import com.valvilio.shopping.productdetail.ProductDetailViewModel

class ScrollToTabLambda(private val detailsFragment: ProductDetailViewModel, private val tabPosition: Int) {
    suspend operator fun invoke() {
        detailsFragment.selectedTabFlow.emit(tabPosition)
    }
}

/*
 * Bundles a review list view model with a loading flag, two nullable review adapters and its own
 * ShopAdapter.
 */
package app.bookmark2

import app.review.ReviewListViewModel
import app.review.ReviewListDataAdapter
import app.review.ReviewListHeaderAdapter

class ViewModelHolder<T>(viewModel: ReviewListViewModel) {
    val viewModel = viewModel
    var loading: Boolean = false
    var state: ReviewListHeaderAdapter? = null
    var event: ReviewListDataAdapter? = null
    val adapter = ShopAdapter()
}

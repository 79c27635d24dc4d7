package app.bookmark2

import app.review.ReviewListViewModel
import app.review.ViewEvent
import app.review.ViewState

/**
 * Holds a review view model with loading, state and event fields plus its own ShopAdapter.
 */
class ViewModelHolder<T>(viewModel: ReviewListViewModel) {
    val viewModel = viewModel
    var loading: Boolean = false
    var state: ViewState? = null
    var event: ViewEvent? = null
    val adapter = ShopAdapter()
}

package app.review

import app.bookmark.action2.OnActionListener

class LoadMoreListener(private val owner: ReviewListFragment) : OnActionListener {
    /**
     * Skipping while refreshing avoids loading a page that the refresh is about to discard.
     */
    override fun onAction() {
        // Only load the next page while no refresh is in progress
        if (!owner.binding.swipeLayout.isRefreshing) {
            owner.viewModel.loadReviews()
        }
    }
}

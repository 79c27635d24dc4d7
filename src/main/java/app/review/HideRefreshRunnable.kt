/*
 * Stops the fragment's refresh spinner when posted to its swipe layout.
 */
package app.review

class HideRefreshRunnable(private val owner: ReviewListFragment) : Runnable {

    override fun run() {
        owner.binding.swipeLayout.setRefreshing(false)
    }
}

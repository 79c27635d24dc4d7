/*
 * Turns off the fragment's refresh spinner when run.
 */
package app.review

class StopRefreshRunnable(private val owner: ReviewListFragment) : Runnable {
    override fun run() {
        owner.binding.swipeLayout.setRefreshing(false)
    }
}

package app.review

/**
 * Kind 0 starts the refresh spinner on a ReviewListFragment. The other kind belonged to a minified
 * Flutter embedding class (p_2) that this build does not hold, so it does nothing.
 */
class DelayedTaskRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ReviewListFragment).binding.swipeLayout.setRefreshing(true)
            else -> {}
        }
    }
}

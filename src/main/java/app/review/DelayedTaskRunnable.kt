package app.review

/**
 * Kind 0 starts the refresh spinner on a ReviewListFragment; any other kind casts the target to
 * p_2, so the target type must match the kind.
 */
class DelayedTaskRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ReviewListFragment).binding.swipeLayout.setRefreshing(true)
            else -> (target as io.flutter.plugin.platform.p_2).f(false)
        }
    }
}

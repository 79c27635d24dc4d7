package app.launch

/**
 * Whether the app is still in its launch sequence; the splash clears it once its startup work has
 * run.
 */
object LaunchState {
    @Volatile
    var isLaunching = true
        private set

    @JvmStatic
    fun setActive(active: Boolean) {
        isLaunching = active
    }
}

package loading

/**
 * A screen that shows a loading state while its web content comes in; the web view client calls
 * hideLoading when a page finishes or fails.
 */
interface LoadingIndicator {
    fun hideLoading() {}

    /** The content below the header has been laid out. */
    fun onLayoutReady()
}

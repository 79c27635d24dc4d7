package loading

/**
 * Content that reloads itself when the user pulls to refresh.
 */
interface Refreshable {
    fun refresh()
}

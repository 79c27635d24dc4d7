package app.ui

/**
 * Callback interface for search actions
 */
interface SearchCallbacks {
    /**
     * Called on every edit, before any submit of the same text.
     */
    fun onQueryChange(query: String)
    fun onSubmit(query: String)
}

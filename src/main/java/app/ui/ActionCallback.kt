package app.ui

/**
 * Callback interface for action handling
 */
interface ActionCallback {
    /**
     * Called with the tab type whose action was triggered.
     */
    fun onAction(tabType: TabType)
}

package app.ui

import com.valvilio.shopping.common.ui.TabType

/**
 * Callback interface for action handling
 */
interface ActionCallback {
    /**
     * Called with the tab type whose action was triggered.
     */
    fun onAction(tabType: TabType)
}

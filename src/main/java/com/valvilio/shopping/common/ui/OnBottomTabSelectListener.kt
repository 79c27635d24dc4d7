package com.valvilio.shopping.common.ui

/**
 * Implementers receive the TabType of each selected bottom tab.
 */
interface OnBottomTabSelectListener {
    /**
     * Called when a bottom tab is selected.
     *
     * @param tabType is the type of tab selected
     **/
    fun onTabSelected(tabType: TabType)
}

package com.valvilio.shopping.common.ui

/**
 * Interface to handle search box events.
 */
interface OnClickSearchBox {
    /**
     * Called when the search is triggered with a keyword.
     *
     * @param keyword The search keyword.
     */
    fun onSearch(keyword: String) {}

    /**
     * Called when a keyword is clicked.
     *
     * @param keyword The keyword that was clicked.
     */
    fun onKeywordClick(keyword: String) {}
}

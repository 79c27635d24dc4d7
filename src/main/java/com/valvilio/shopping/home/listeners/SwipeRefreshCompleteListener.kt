package com.valvilio.shopping.home.listeners

/**
 * An interface that is used to be notified when the refresh is completed.
 */
interface SwipeRefreshCompleteListener {
    /**
     * Callback method when refresh complete.
     */
    fun onRefreshComplete()
}

package com.valvilio.shopping.home.listeners

/**
 * An interface that is used to be notified when the refresh is starting.
 */
interface SwipeRefreshStartListener {
    /**
     * Callback method when refresh starting.
     */
    fun onRefreshStart()
}

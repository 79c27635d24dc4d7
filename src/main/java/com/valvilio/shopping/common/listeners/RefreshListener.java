package com.valvilio.shopping.common.listeners;

/**
 * Callback interface for listening to refresh events
 */
public interface RefreshListener {

    /**
     * Called when a data item update process has been initiated
     */
    void onRefreshStarted();

    /**
     * Called when a data update process has finished
     */
    void onRefreshFinished();
}

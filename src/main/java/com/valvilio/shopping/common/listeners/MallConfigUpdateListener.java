package com.valvilio.shopping.common.listeners;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvilio.shopping.common.network.GMServerError;

import jp.co.valvilio.api.globalmall.model.GMMallConfig;

/**
 * Callback interface for listening for mall config update events
 */
public interface MallConfigUpdateListener extends BaseRefreshListener {

    /**
     * Called when the mall config has successfully loaded
     * @param loadedConfig  which has been loaded from the server
     * @param tag Optional tag which can be used to identify the requester in case they called loadMallConfig from multiple places
     */
    void onMallConfigLoaded(@NonNull GMMallConfig loadedConfig, String tag);

    /**
     * Called when the mall config could not be loaded due to an error
     * @param error error encountered
     */
    void onMallConfigError(@NonNull GMServerError error, @Nullable GMMallConfig oldConfig, String
            newMallId, String tag);
}

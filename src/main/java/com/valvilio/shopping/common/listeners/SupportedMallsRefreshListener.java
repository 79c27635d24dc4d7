package com.valvilio.shopping.common.listeners;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.valvilio.shopping.common.network.GMServerError;

import jp.co.valvilio.api.globalmall.model.GMSupportedMalls;

/**
 * This interface is used for callback coming from supported malls
 */
public interface SupportedMallsRefreshListener extends BaseRefreshListener {

    /**
     * The callback method when a fetching supported malls result api request has completed.
     * @param supportedMalls {@link GMSupportedMalls} object.
     */
    void onSupportedMallsLoaded(@NonNull GMSupportedMalls supportedMalls);

    /**
     * The callback method when a fetching supported malls result api request has failed.
     * @param error server error
     * @param supportedMalls {@link GMSupportedMalls} object.
     */
    void onSupportedMallsError(@NonNull GMServerError error, @Nullable GMSupportedMalls supportedMalls);
}

package com.valvilio.shopping.common.listeners;

import android.support.annotation.NonNull;

import jp.co.valvilio.api.globalmall.model.GMShippingLocationResult;

/**
 * This interface is used for getting the shipping location result.
 *
 */
public interface ShippingLocationChangeListener extends BaseRefreshListener {

    /**
     * The callback method when a fetching shipping location result api request has completed.
     * @param locationResult shipping location result object.
     */
    void onShippingLocationLoaded(@NonNull GMShippingLocationResult locationResult);
}

package com.valvilio.tech.mobile.analytics;

import androidx.annotation.Nullable;

import java.net.HttpCookie;

/**
 * RpCookie consumer for callback.
 */
public interface RpCookieConsumer {
    /**
     * Accepts a RpCookie from the result.
     *
     * The RpCookie can be null if not found.
     *
     *@param result the result
     */
    void accept(@Nullable HttpCookie result);
}

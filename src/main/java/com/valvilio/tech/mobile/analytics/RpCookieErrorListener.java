package com.valvilio.tech.mobile.analytics;

/**
 * Error listener for Rp cookie consume.
 */
public interface RpCookieErrorListener {
    /**
     * Receives the exception when getting the Rp cookie fails. A missing cookie is not an error;
     * RpCookieConsumer gets null instead.
     */
    void onError(Exception e);
}

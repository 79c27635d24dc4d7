package jp.co.valvilio.api.globalmall.io.builder;

import java.util.Locale;

import jp.co.valvilio.api.common.io.RaeRequestBuilder;

/**
 * Builder for all the Requests.
 */
public abstract class GMRequestBuilder<T> extends RaeRequestBuilder<T> {

    /**
     * Public and never set here; getLocale returns null unless a caller assigns it.
     */
    public Locale locale;

    /**
     * Returns the locale.
     *
     * @return locale
     */
    public Locale getLocale() {
        return locale;
    }

}

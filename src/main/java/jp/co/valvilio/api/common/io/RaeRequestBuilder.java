package jp.co.valvilio.api.common.io;

import android.net.Uri;

import jp.co.valvilio.api.Config;

/**
 * Builder of requests to the RAE engine: the domain is Config.getRAEDomain() unless a custom one
 * is set.
 */
public abstract class RaeRequestBuilder<T> extends RequestBuilder {

    private Uri customDomain;

    @SuppressWarnings("unchecked")
    public T setCustomDomain(Uri customDomain) {
        this.customDomain = customDomain;
        return (T) this;
    }

    @Override
    public Uri getDomain() {
        if (customDomain != null) {
            return customDomain;
        }
        return Uri.parse(Config.getRAEDomain());
    }
}

package jp.co.valvilio.api.globalmall.io;

import android.net.Uri;

import com.android.volley.Response;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

/**
 * Base class for APIs that use the RAE engine.
 * @param <T> Type of object that will be parsed from the response
 */
public abstract class RaeBaseRequest<T> extends BaseRequest<T> {

    public RaeBaseRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Set the auth header for the request
     * @param authHeader auth header
     * @return this for chaining
     */
    public RaeBaseRequest<T> withAuthHeader(final String authHeader) {
        // This changes the headers of this instance in place and returns the same object, so it
        // can be chained after construction.
        GMHeaderUtils.setAuthHeader(settings, authHeader);
        return this;
    }

    public RaeBaseRequest(Settings settings, Response.Listener<T> listener,
                          Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    /**
     * Sends this request to another domain (scheme and host, or a host alone), keeping its path
     * and query.
     * @param domain the domain
     * @return this for chaining
     */
    public RaeBaseRequest<T> withDomain(final String domain) {
        Uri domainUri = Uri.parse(domain);
        Uri.Builder builder = Uri.parse(settings.getUrl()).buildUpon();
        if (domainUri.getScheme() != null && domainUri.getEncodedAuthority() != null) {
            builder.scheme(domainUri.getScheme()).encodedAuthority(domainUri.getEncodedAuthority());
        } else {
            builder.encodedAuthority(domain);
        }
        settings.setUrl(builder.build().toString());
        return this;
    }
}

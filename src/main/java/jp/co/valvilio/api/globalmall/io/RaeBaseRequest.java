package jp.co.valvilio.api.globalmall.io;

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
        GMHeaderUtils.setAuthHeader(headers, authHeader);
        return this;
    }

    public RaeBaseRequest(Settings settings, Response.Listener<T> listener,
                          Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }
}

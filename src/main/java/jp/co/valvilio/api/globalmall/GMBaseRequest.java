package jp.co.valvilio.api.globalmall;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;

import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;

/**
 * Base Request for global mall.
 *
 * @see RaeBaseRequest
 */

public abstract class GMBaseRequest<T> extends RaeBaseRequest<T> {

    /**
     * Constructs a GMBaseRequest for Global Mall API.
     * @param method GET/POST etc (Check {@link com.android.volley.Request.Method}).
     * @param requestUrl The request URL (includes request parameters).
     */
    public GMBaseRequest(final int method, final String requestUrl,
                            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, requestUrl, listener, errorListener);

        // Only the socket timeout is changed to 2.5 seconds; retry count and backoff keep Volley's
        // defaults.
        setRetryPolicy(new DefaultRetryPolicy(2500 /*socketTimeout in millis*/,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

}

/*
 * Request for reading a cart whose parse step passes the raw response text to the listener
 * unchanged; its builder only records the cart id.
 */
package jp.co.valvilio.api.globalmall.io.usa;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;

import org.json.JSONException;

public class USACartGetRequest extends BaseRequest<Object> {
    private static final String TAG = USACartGetRequest.class.getSimpleName();

    private USACartGetRequest(final Settings settings, final Response.Listener<Object> callback,
                              final Response.ErrorListener errorCallback) {
        super(settings, callback, errorCallback);
    }

    @Override
    public final Object parseResponse(final String response) throws JsonSyntaxException, JSONException, VolleyError {
        // Nothing is parsed, so the listener receives the body as a String typed as Object.
        return response;
    }

    public static class Builder extends GMRequestBuilder<Builder> {
        /**
         * Set only by the constructor, but left public and mutable.
         */
        public String cartId;

        public Builder(final String cartId) {
            this.cartId = cartId;
        }
    }
}

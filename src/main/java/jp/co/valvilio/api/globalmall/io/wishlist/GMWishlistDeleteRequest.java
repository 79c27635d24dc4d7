/*
 * Removes an item from a wishlist. The Builder carries the token, the wishlist id and the item id.
 * parseResponse maps status.code to a Boolean: 91 is true and every other code is false, so a
 * refused delete reaches the listener as a result, not as an error.
 */
package jp.co.valvilio.api.globalmall.io.wishlist;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class GMWishlistDeleteRequest extends BaseRequest {

    private GMWishlistDeleteRequest(Settings settings, Response.Listener<Boolean> listener,
                                    Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    public static class Builder extends GMRequestBuilder<Builder> {
        public final String accessToken;
        public final int wishlistId;
        public final String itemId;

        public Builder(String accessToken, int wishlistId, String itemId) {
            this.accessToken = accessToken;
            this.wishlistId = wishlistId;
            this.itemId = itemId;
        }
    }

    @Override
    public final Object parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError {
        final JSONObject result = JSONObjectInstrumentation.init(response).getJSONObject("status");
        final int statusCode = result.getInt("code");
        // Read for every reply, so a status without "message" throws JSONException even when the
        // code is 91.
        final String statusMessage = result.getString("message");
        // Non-OK codes are not raised as errors; the listener only sees false and never the code
        // itself.
        if (statusCode == 91) { // OK
            return true;
        } else {
            String message = statusCode + ": " + statusMessage;
            return false;
        }
    }
}

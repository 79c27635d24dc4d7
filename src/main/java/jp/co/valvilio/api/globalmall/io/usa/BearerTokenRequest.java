/*
 * Builds the GET request that fetches a bearer token and turns its JSON reply into a
 * BearerTokenResult with Gson. Builder.create is the only way to get an instance, since the
 * constructor is private. It picks the endpoint, adds the subscription key header from the global
 * mall Config, and hands the Settings to that constructor.
 */
package jp.co.valvilio.api.globalmall.io.usa;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.Config;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.usa.BearerTokenResult;

import org.json.JSONException;

public class BearerTokenRequest extends BaseRequest {
    private static final String TAG = BearerTokenRequest.class.getSimpleName();

    private BearerTokenRequest(final Settings settings,
                                final Response.Listener<BearerTokenResult> listener,
                                final Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(final String response) throws JsonSyntaxException, JSONException, VolleyError {
        final Gson gson = new Gson();
        // No checks are made here: fields missing from the reply stay at their defaults, and
        // malformed JSON throws JsonSyntaxException.
        return gson.fromJson(response, BearerTokenResult.class);
    }

    public static class Builder extends GMRequestBuilder<Builder> {
        public static BearerTokenRequest create(final Response.Listener<BearerTokenResult> callback,
                                                final Response.ErrorListener errorCallback) {

            final String server;
            // Mock mode leaves the address empty instead of using the live token endpoint, but the
            // subscription key header is still added.
            if (Config.mockMode) {
                server = "";
            } else {
                server = "https://api.apps.global.shop.example/usa/Authorization/Token";
            }
            final Settings settings = new Settings(Method.GET, server);
            settings.setHeader("Ocp-Apim-Subscription-Key", jp.co.valvilio.api.globalmall.Config.apiSecret);

            return new BearerTokenRequest(settings, callback, errorCallback);
        }
    }
}

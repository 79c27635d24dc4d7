/*
 * Sends a POST request that subscribes a person to a shop's newsletter. Builder.build puts the
 * mall, merchant and shop ids, the fixed status "subscribe" and the GMPerson into a Bundle, then
 * creates the request against the NewsLetterAdd path. getBody turns the Bundle into a JSON object
 * and leaves out null or empty values. getHeaders adds an Authorization header holding whatever
 * setAuthorization stored, which is null if it was never called. parseResponse maps the original
 * response text onto GMNewsletterSubscribeResponse only when "status" is 200.
 */
package jp.co.valvilio.api.globalmall.io;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.api.globalmall.GMBaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMNewsletterSubscribeResponse;
import jp.co.valvilio.api.globalmall.model.GMPerson;

import org.json.JSONException;
import org.json.JSONObject;

public class GMNewsletterSubscribeRequest extends GMBaseRequest {

    private final Bundle params;
    private static final String TAG = GMShopFindRequest.class.getSimpleName();
    public String authorization;

    @Override
    public final Object parseResponse(String jsonString) throws JsonSyntaxException, JSONException, VolleyError {
        // Returned when the status is not 200, so callers get an empty response object rather than
        // null.
        final GMNewsletterSubscribeResponse result = new GMNewsletterSubscribeResponse();
        final JSONObject json = JSONObjectInstrumentation.init(jsonString);

        if (json.getInt("status") == 200) {

            final Gson gson = new Gson();
            // Maps the original text instead of the parsed JSONObject. Keys with no matching field
            // are ignored.
            return gson.fromJson(jsonString, GMNewsletterSubscribeResponse.class);

        }
            return result;
    }

    @Override
    public final RaeBaseRequest setAuthorization(String hash) {

        this.authorization = hash;

        return this;
    }

    /**
     * The Bundle belongs to this request and is read again each time getBody is called.
     */
    protected GMNewsletterSubscribeRequest(Bundle params, String url, Response.Listener<GMNewsletterSubscribeResponse> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);

        this.params = params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> params = super.getHeaders();

        // Volley's default headers are an immutable empty map. Any empty map is swapped for a new
        // HashMap so that put does not fail.
        if (params == null || params.equals(Collections.emptyMap())) {
            params = new HashMap<String, String>();
        }

        params.put("Authorization", authorization);

        return params;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        final Map<String, Object> body = new HashMap<>();
        // Skips null values and values whose toString is empty. For example, an empty shopId
        // leaves "shopId" out of the body entirely.
        for (String key : params.keySet()) {
            Object o = params.get(key);
            if (o == null || TextUtils.isEmpty(o.toString()))
                continue;

            body.put(key, o);
        }

        try {
            final Gson gson = new Gson();
            String convert = gson.toJson(body);
            JSONObject obj = JSONObjectInstrumentation.init(convert);
            // Puts "person" back as a JSONObject built from Gson's own serialisation of the
            // GMPerson, so it goes out as a nested object.
            obj.put("person", JSONObjectInstrumentation.init(gson.toJson(body.get("person"))));
            String personConver = JSONObjectInstrumentation.toString(obj);

            // The bytes are UTF-8 to match the charset declared in getBodyContentType.
            return personConver.getBytes("utf-8");

        } catch (Exception e) {
            // Any failure in building the JSON is printed, and the method then falls through to
            // return null.
            e.toString();
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public String getBodyContentType() {
        // Must stay in step with getBody, which sends UTF-8 JSON.
        return "application/json;charset=utf-8";

    }

    public static class Builder extends GMRequestBuilder<Builder> {
        /**
         * Sent as "subscribeStatus" on every request this builder makes.
         */
        private final String subscribeStatus = "subscribe";
        private final String mallId;
        private final String merchantId;
        private final String shopId;
        private final GMPerson person;

        /**
         * Constructor
         *
         * @param mallId <code>String</code>.
         * @param merchantId <code>String</code>.
         * @param shopId <code>String</code>.
         * @param person <code>GMPerson</code>.
         */
        public Builder(String mallId, String merchantId, String shopId, GMPerson person) {
            this.mallId = mallId;
            this.merchantId = merchantId;
            this.shopId = shopId;
            this.person = person;
        }

        public final GMNewsletterSubscribeRequest build(Response.Listener<GMNewsletterSubscribeResponse> listener, Response.ErrorListener errorListener) {
            // The path is resolved by buildUrl, which is inherited from GMRequestBuilder.
            final String url = buildUrl("engine/api/GlobalShopping/NewsLetterAdd");
            final Bundle bundle = new Bundle();
            bundle.putString("merchantId", merchantId);
            bundle.putString("shopId", shopId);
            bundle.putString("mallId", mallId);
            bundle.putString("subscribeStatus", subscribeStatus);
            // Stored as a Parcelable so that getBody can read it back as an object and serialise
            // it as nested JSON.
            bundle.putParcelable("person", person);
            return new GMNewsletterSubscribeRequest(bundle ,url, listener, errorListener);
        }
    }

}

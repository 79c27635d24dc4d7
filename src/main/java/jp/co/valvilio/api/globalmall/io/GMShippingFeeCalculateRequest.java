/*
 * Sends a POST whose JSON body is built from the caller's Bundle and turns the reply into a
 * GMShippingFeeCalculateResult. The constructor takes the "token" entry out of the Bundle before
 * storing it. As a result, getHeaders can send the token as an OAuth2 Authorization header and
 * getBody never writes it into the body. getBody drops null or blank values, serializes the
 * shippingItems entry with Gson as a JSON array, and puts it back under the same key.
 * parseResponse maps the reply only when its own status field equals 200, and the Builder carries
 * the destination, items, currency and shop values as fields.
 */
package jp.co.valvilio.api.globalmall.io;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.api.globalmall.GMBaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMShippingFeeCalculateResult;
import jp.co.valvilio.api.globalmall.model.GMShippingItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GMShippingFeeCalculateRequest
 * Calculates the shipping fee of a number of products to a shipping location.
 */

public class GMShippingFeeCalculateRequest extends GMBaseRequest {

    private static final String TAG = GMShippingFeeCalculateRequest.class.getSimpleName();
    private final String authToken;
    private final Bundle params;

    public GMShippingFeeCalculateRequest(Bundle parameters, String serviceSecret,
                                         Response.Listener<GMShippingFeeCalculateResult> listener,
                                         Response.ErrorListener errorListener) {
        super(Method.POST, serviceSecret, listener, errorListener);
        // The token is removed from the very Bundle that was passed in, so the caller's Bundle
        // changes too. A missing token leaves an empty string, and the header is then "OAuth2 "
        // with nothing after it.
        if (parameters.containsKey("token")) {
            authToken = parameters.getString("token");
            parameters.remove("token");
        } else {
            authToken = "";
        }
        this.params = parameters;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        JSONObject dataJson = new JSONObject();
        Map<String, Object> dataMap = new HashMap<>();

        // filter out blank parameters
        for (String key : params.keySet()) {
            Object value = params.get(key);
            // String.valueOf turns any value into text, so a value is dropped only when it is null
            // or prints as empty; for example, an Integer 0 prints as "0" and is kept.
            if (value != null && !TextUtils.isEmpty(String.valueOf(value))) {
                dataMap.put(key, value);
            }
        }

        try {
            Gson gson = new Gson();
            if (dataMap.containsKey("shippingItems")) {
                // Gson writes the GMShippingItem array as a JSON array string, and parsing it into
                // a JSONArray keeps it an array rather than a quoted string when it is put into
                // dataJson.
                JSONArray array = JSONArrayInstrumentation.init(gson.toJson(dataMap.get("shippingItems")));
                dataMap.remove(dataMap.get("shippingItems"));

                dataJson = JSONObjectInstrumentation.init(gson.toJson(dataMap));
                dataJson.put("shippingItems", array);
            }

            final String data = !(dataJson instanceof JSONObject)?
                    dataJson.toString() : JSONObjectInstrumentation.toString(dataJson);

            // Encoded as UTF-8 to match the charset declared by getBodyContentType.
            return data.getBytes("utf-8");
        } catch (Exception e) {
            e.toString();
            e.printStackTrace();
        }
        // Reached only after an exception during serialization or encoding has been printed, so
        // the request body is then null.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "application/json;charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", "OAuth2 " + authToken);
        return headerMap;
    }

    @Override
    public final Object parseResponse(String rawResponse)
            throws JsonSyntaxException, JSONException, VolleyError {
        GMShippingFeeCalculateResult result = new GMShippingFeeCalculateResult();
        JSONObject json = JSONObjectInstrumentation.init(rawResponse);
        // Status is read from the JSON body, not from the HTTP code. A missing status key makes
        // getInt throw JSONException, and any value other than 200 returns the empty result
        // created above.
        if (json.getInt("status") == HttpURLConnection.HTTP_OK) {
            result = new Gson().fromJson(!(json instanceof JSONObject)?
                    json.toString() : JSONObjectInstrumentation.toString(json),
                    GMShippingFeeCalculateResult.class);
        }

        return result;
    }

    public static class Builder extends GMRequestBuilder<Builder> {
        public final String countryCode;
        public final String zipCode;
        public final GMShippingItem[] shippingItems;
        public final String currencyCode;
        public final String shopId;
        public String stateName;
        public String cityName;
        public String addressLine1;
        public String addressLine2;
        public String recipientName;

        /**
         * Only these five values are required; stateName, cityName, the address lines and
         * recipientName stay null unless assigned afterwards.
         */
        public Builder(String countryCode, String zipCode,
                       GMShippingItem[] shippingItems,
                       String currencyCode, String shopId) {
            this.shippingItems = shippingItems;
            this.shopId = shopId;
            this.countryCode = countryCode;
            this.zipCode = zipCode;
            this.currencyCode = currencyCode;
        }
    }
}

/*
 * Builds and sends a POST request for a shop's shipping data, optionally narrowed by location
 * level, shipping method IDs and language. The Builder copies only the options that are set into a
 * Bundle. The request's getBody turns that Bundle into a UTF-8 JSON body, getHeaders adds the
 * Authorization value stored by withAuthHeader, and parseResponse maps the reply's shop object
 * into GMShopShippingBulkGetResult.
 */
package jp.co.valvilio.api.globalmall.io;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.api.globalmall.GMBaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMShopShippingBulkGetResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ShopShippingBulkGet API Request class.
 *
 */
public class GMShopShippingBulkGetRequest extends GMBaseRequest<GMShopShippingBulkGetResult> {

    /**
     * Location levels accepted by the builder; toString gives the lower-case name, so COUNTRY
     * becomes "country", which is the form sent in the body.
     */
    public enum Type {
        CONTINENT,
        COUNTRY,
        STATE;

        @Override
        public String toString() {
            return super.toString().toLowerCase();
        }
    }

    /**
     * The ShopShippingBulkGet request Builder class.
     */
    public static class Builder extends GMRequestBuilder<Builder> {

        /**
         * The shop ID.
         */
        public final String shopId;
        public Type level;
        /**
         * Optional filters that are set directly on the fields; when left null or empty, they are
         * not put in the Bundle and are absent from the body.
         */
        public String[] shopShippingMethodIds;
        public String languageCode;

        /**
         * Creates the Builder object.
         *
         * @param shopId The shop ID.
         */
        public Builder(String shopId) {
            this.shopId = shopId;
        }

        /**
         * Creates the request object.
         */
        public GMShopShippingBulkGetRequest build(Response.Listener<GMShopShippingBulkGetResult> listener,
                                                  Response.ErrorListener errorListener) {

            String endpointPath = "engine/api/GlobalShopping/ShopShippingBulkGet";
            String requestUrl = buildUrl(endpointPath);

            Bundle bundle = new Bundle();
            bundle.putString("shopId", shopId);

            if (level != null) {
                // Stored as the enum's lower-case string form so getBody sends that value.
                bundle.putString("level", level.toString());
            }

            if (shopShippingMethodIds != null) {
                bundle.putStringArray("shopShippingMethodIds", shopShippingMethodIds);
            }

            if (!TextUtils.isEmpty(languageCode)) {
                bundle.putString("languageCode", languageCode);
            }

            return new GMShopShippingBulkGetRequest(bundle, requestUrl, listener, errorListener);
        }

        /**
         * The level of the shipping location hierarchy.
         *
         * @param level the type of level: CONTINENT, COUNTRY, STATE
         */
        public Builder setLevel(Type level) {
            // Returns this so the call can be chained before build; a null level leaves the level
            // out of the request.
            this.level = level;

            return this;
        }
    }

    public Bundle params;

    public String authorization;

    public GMShopShippingBulkGetRequest(Bundle params, String requestUrl, Response.Listener<GMShopShippingBulkGetResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST, requestUrl, listener, errorListener);
        this.params = params;
    }

    @Override
    public GMShopShippingBulkGetRequest withAuthHeader(String authorization) {
        // Only stores the value; getHeaders reads it when the request is sent, so it must be
        // called before sending. Returns this so the call can be chained.
        this.authorization = authorization;
        return this;
    }

    @Override
    public GMShopShippingBulkGetResult parseResponse(String rawData) throws JSONException, VolleyError {
        // Returns null unless status is 200 and a shop key exists; getString yields the shop
        // object's JSON text, which Gson maps into the result. A missing status throws
        // JSONException.
        JSONObject content = new JSONObject(rawData);
        if (content.getInt("status") == 200) {
            if (content.has("shop")) {
                Gson gson = new Gson();
                return gson.fromJson(content.getString("shop"), GMShopShippingBulkGetResult.class);
            }
        }
        return null;
    }

    @Override
    public byte[] getBody() {
        // Drops null values and values that print as empty, so an empty shopId is left out of the
        // body.
        Map<String, Object> params = new HashMap<>();
        for (String key : this.params.keySet()) {
            Object value = this.params.get(key);
            if (value == null || TextUtils.isEmpty(String.valueOf(value))) {
                continue;
            }
            params.put(key, value);
        }
        try {
            JSONObject jsonObject;
            Gson g = new Gson();
            // The ID array is serialized on its own and added back as a JSONArray. Example: shopId
            // "s1", level COUNTRY and IDs {"7","9"} give a body holding shopId "s1", level
            // "country" and shopShippingMethodIds ["7","9"].
            if (params.containsKey("shopShippingMethodIds")) {

                Object shopShippingMethodIds = params.remove("shopShippingMethodIds");
                JSONArray shopShippingMethodIdJSONArray = new JSONArray(g.toJson(shopShippingMethodIds));

                jsonObject = new JSONObject(g.toJson(params));
                jsonObject.put("shopShippingMethodIds", shopShippingMethodIdJSONArray);
            } else {
                jsonObject = new JSONObject(g.toJson(params));
            }

            byte[] body = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
            return body;

        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley's default headers are an immutable empty map, so a HashMap replaces it before
        // Authorization is added.
        Map<String, String> headers = super.getHeaders();
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }

        headers.put("Authorization", authorization);

        return headers;
    }

    /**
     * Matches the JSON body produced by getBody.
     */
    @Override
    public String getBodyContentType() {
        return "application/json;charset=utf-8";
    }
}

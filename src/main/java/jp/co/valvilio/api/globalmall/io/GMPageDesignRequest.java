/*
 * Builds and sends a POST request for the page design data of a merchant's shop on a mobile
 * device. The Builder collects merchantId, shopId and widgetTypes into a Bundle, adds a fixed
 * MOBILE device type, and passes the Bundle with the endpoint URL to the request. getBody later
 * turns that Bundle into a UTF-8 JSON body, getHeaders adds the Authorization value stored by
 * withAuthHeader, and parseResponse maps the reply into GMPageDesignResult with Gson.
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
import jp.co.valvilio.api.globalmall.model.DeviceType;
import jp.co.valvilio.api.globalmall.model.GMPageDesignResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The PageDesign API Request class.
 */
public class GMPageDesignRequest extends GMBaseRequest<GMPageDesignResult> {

    /**
     * The PageDesign request Builder class.
     */
    public static class Builder extends GMRequestBuilder<Builder> {


        public final String merchantId;

        public final String shopId;

        public final String[] widgetTypes;

        /**
         * Creates PageDesign request builder.
         *
         * @param merchantId  the merchant id
         * @param shopId      the shop id
         * @param widgetTypes the widget types
         */
        public Builder(String merchantId, String shopId, String[] widgetTypes) {
            this.merchantId = merchantId;
            this.shopId = shopId;
            this.widgetTypes = widgetTypes;
        }

        /**
         * Creates the request object.
         */
        public GMPageDesignRequest build(Response.Listener<GMPageDesignResult> listener,
                                         Response.ErrorListener errorListener) {

            String endpointPath = "engine/api/GlobalShopping/PageDesign";
            String requestUrl = buildUrl(endpointPath);

            Bundle bundle = new Bundle();
            bundle.putString("merchantId", merchantId);
            bundle.putString("shopId", shopId);
            bundle.putStringArray("widgetTypes", widgetTypes);
            // deviceType is always the enum constant's name, so every request built here reports a
            // mobile device.
            bundle.putString("deviceType", DeviceType.MOBILE.name());

            return new GMPageDesignRequest(bundle, requestUrl, listener, errorListener);
        }
    }

    public final Bundle params;

    public String authorization;

    public GMPageDesignRequest(Bundle params, String requestUrl, Response.Listener<GMPageDesignResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST, requestUrl, listener, errorListener);
        this.params = params;
    }

    /**
     * Only stores the value; getHeaders reads it when the request is sent, so call this before
     * sending. Returns this so the call can be chained.
     */
    @Override
    public GMPageDesignRequest withAuthHeader(String authorization) {
        this.authorization = authorization;
        return this;
    }

    /**
     * A missing or non-integer status makes getInt throw JSONException, and any status other than
     * 200 returns an empty GMPageDesignResult instead of a parsed one.
     */
    @Override
    public GMPageDesignResult parseResponse(String rawData) throws JSONException, VolleyError {
        GMPageDesignResult result = new GMPageDesignResult();
        JSONObject content = new JSONObject(rawData);
        if (content.getInt("status") == 200) {
            Gson gson = new Gson();
            result = gson.fromJson(rawData, GMPageDesignResult.class);
        }
        return result;
    }

    @Override
    public byte[] getBody() {
        // Entries that are null or print as an empty string are dropped, so an empty shopId is
        // left out of the body; a string array never prints as empty and is kept.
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

            // widgetTypes is taken out of the map and added back as a JSONArray. Example:
            // merchantId "m1", shopId "" and widgetTypes {"A","B"} give a body holding merchantId
            // "m1", deviceType "MOBILE" and widgetTypes ["A","B"].
            Object widgetTypes = params.remove("widgetTypes");
            JSONArray widgetTypesArray = new JSONArray(g.toJson(widgetTypes));

            jsonObject = new JSONObject(g.toJson(params));
            jsonObject.put("widgetTypes", widgetTypesArray);
            byte[] body = jsonObject.toString().getBytes(StandardCharsets.UTF_8);
            return body;

        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley's default headers are an immutable empty map, so it is replaced with a HashMap
        // before the Authorization header is put.
        Map<String, String> headers = super.getHeaders();
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }

        headers.put("Authorization", authorization);

        return headers;
    }

    @Override
    public String getBodyContentType() {
        return "application/json;charset=utf-8";
    }
}

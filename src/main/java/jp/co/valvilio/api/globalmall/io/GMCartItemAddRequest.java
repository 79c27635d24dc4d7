package jp.co.valvilio.api.globalmall.io;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.api.globalmall.GMBaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMCartResult;
import jp.co.valvilio.api.globalmall.model.GMItem;

import org.json.JSONException;
import org.json.JSONObject;

public class GMCartItemAddRequest extends GMBaseRequest<GMCartResult> {
    /** Request params */
    public final Bundle params;
    /** Access Token */
    public final String accessToken;

    /**
     * The token is moved out of the bundle and into the Authorization header, so it is never sent
     * as a body field; with no bundle or no "token" key the header becomes "OAuth2 " followed by
     * nothing.
     */
    public GMCartItemAddRequest(Bundle params, String url, Response.Listener<GMCartResult> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);

        if (params != null && params.containsKey("token")) {
            this.accessToken = params.getString("token");
            // This mutates the caller's bundle, so passing the same bundle into a second request
            // gives that request an empty token.
            params.remove("token");
        } else {
            this.accessToken = "";
        }

        this.params = params;
    }


    @Override
    public GMCartResult parseResponse(String response) throws JSONException {
        // Initialize
        GMCartResult gmCartResult = null;

        // Parse Response data
        JSONObject jsonObject = new JSONObject(response);
        // Parse status code from response
        int status = jsonObject.getInt("status");
        // Any status other than 200 in the JSON body yields null rather than an error, so
        // listeners must handle a null result.
        if (status == HttpURLConnection.HTTP_OK) {
            // Create Gson instance to handle JSON
            Gson mGson = new Gson();
            // Convert from json to model
            gmCartResult = mGson.fromJson(jsonObject.toString(), GMCartResult.class);
        }

        return gmCartResult;
    }

    @Override
    public byte[] getBody() {
        JSONObject jsonBody = new JSONObject();
        // Create Map container params
        Map<String, Object> paramsBody = new HashMap<>();
        // Get params Key
        Set<String> keys = params.keySet();
        for (String key : keys) {
            Object object = params.get(key);
            // Null values and values whose string form is empty are dropped, so an unset shopperId
            // or mallId is left out of the body rather than sent as "".
            if (object == null || TextUtils.isEmpty(String.valueOf(object))) {
                continue;
            }
            paramsBody.put(key, object);
        }

        try {
            // Create new instance of Gson for conversion
            Gson mGson = new Gson();
            // Check if params body contains "item"
            if (paramsBody.containsKey("item")) {
                // Convert item to json format
                Object value = paramsBody.remove("item");
                // The item is converted through Gson and then back into a JSONObject, so it is
                // nested as an object under "item" rather than as a JSON string.
                JSONObject jsonItem = new JSONObject(mGson.toJson(value));
                // Convert params body to json format
                jsonBody = new JSONObject(mGson.toJson(paramsBody));
                // Put json item to json body
                jsonBody.put("item", jsonItem);
            }

            return jsonBody.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any serialization failure yields a null body rather than an exception.
            return null;
        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json;charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        // Initialize headers container
        Map<String, String> params = new HashMap<>();
        // Add OAuth2 Authorize to headers
        params.put("Authorization", "OAuth2 " + accessToken);

        return params;
    }

    /**
     * Builder class
     */
    public static class Builder extends GMRequestBuilder<Builder> {

        /** Request params */
        public final GMItem item;
        public final String mallId;
        public final String token;
        public String shopperId;
        public final String shopId;

        /**
         * Constructor
         * @param mallId Mall ID
         * @param shopId Shop ID
         * @param item {@link GMItem}
         * @param token Access Token
         */
        public Builder(String mallId, String shopId, GMItem item, String token) {
            this.token = token;
            this.mallId = mallId;
            this.shopId = shopId;
            this.item = item;
        }

        /**
         * Constructor for the guest flow
         * @param mallId Mall ID
         * @param shopId Shop ID
         * @param item {@link GMItem} Item object containing all the information
         * @param token Access Token
         * @param shopperId Shopper ID of the guest
         */
        public Builder(String mallId, String shopId, GMItem item, String token, String shopperId){
            this.token = token;
            this.mallId = mallId;
            this.shopId = shopId;
            this.item = item;
            this.shopperId = shopperId;
        }

        public GMCartItemAddRequest build(Response.Listener<GMCartResult> listener,
                                          Response.ErrorListener errorListener) {
            // Create Endpoint links
            String UrlToPost = "engine/api/GlobalShopping/CartItemAdd";
            String url = buildUrl(UrlToPost);
            // Initialize parameters
            Bundle params = new Bundle();
            params.putString("mallId", mallId);
            params.putString("shopId", shopId);
            params.putParcelable("item", item);
            // Placed in the bundle only so that the constructor can lift it into the header.
            params.putString("token", token);
            // Check guest process
            if (!TextUtils.isEmpty(shopperId)){
                // Change link and put params
                UrlToPost = "engine/api/GlobalShopping/CartItemAddGuest";
                url = buildUrl(UrlToPost);
                params.putString("shopperId", shopperId);
            }
            // Create request class
            return new GMCartItemAddRequest(params, url, listener, errorListener);
        }

    }


}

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
import jp.co.valvilio.api.globalmall.model.GMBulkCartItem;
import jp.co.valvilio.api.globalmall.model.GMCartResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GMCartItemBulkAddRequest extends GMBaseRequest<GMCartResult> {
    /** Request params */
    public final Bundle params;
    /** Access Token */
    public final String accessToken;
    /** ID of the Shop */
    public final String itemKey;

    /**
     * Constructor
     * @param params {@link Bundle} params container
     * @param url post url
     * @param shopId shop ID, used as the key of the cart items
     * @param listener success listener
     * @param errorListener error listener
     */
    private GMCartItemBulkAddRequest(Bundle params, String url, String shopId, Response.Listener<GMCartResult> listener, Response.ErrorListener errorListener){
        super(Method.POST, url, listener, errorListener);

        // The token is handled the same way as in the single-item request: it is taken out of the
        // bundle for the header and removed so that it never appears in the body.
        if (params != null && params.containsKey("token")) {
            this.accessToken = params.getString("token");
            params.remove("token");
        } else {
            this.accessToken = "";
        }

        this.params = params;
        itemKey = shopId;
    }

    @Override
    public GMCartResult parseResponse(String response) throws JSONException {
        // Initialize
        GMCartResult gmCartResult = new GMCartResult();

        // Parse Response data
        JSONObject jsonObject = new JSONObject(response);
        // Parse status code from response
        int status = jsonObject.getInt("status");
        // Unlike the single-item request, a non-200 status returns an empty GMCartResult, never
        // null.
        if (status == HttpURLConnection.HTTP_OK) {
            // Create Gson instance to handle JSON
            Gson mGson = new Gson();
            // Convert raw json to model
            gmCartResult = mGson.fromJson(jsonObject.toString(), GMCartResult.class);
        }

        return gmCartResult;
    }

    @Override
    public byte[] getBody() {
        JSONObject jsonBody = new JSONObject();
        // Create Map container for params
        Map<String, Object> paramsBody = new HashMap<>();
        // Get key for traversing params
        Set<String> keys = params.keySet();
        for (String key : keys) {
            Object object = params.get(key);
            // Empty or null params are skipped before they are serialized.
            if (object == null || TextUtils.isEmpty(String.valueOf(object))) {
                continue;
            }
            paramsBody.put(key, object);
        }

        try {
            // Create new instance for json conversion
            Gson mGson = new Gson();

            // Check if params contains key "cart_items"
            if(paramsBody.containsKey("cart_items")) {
                // Convert into json
                Object value = paramsBody.remove("cart_items");
                JSONObject jsonCartItems = new JSONObject(mGson.toJson(value));
                jsonBody = new JSONObject(mGson.toJson(paramsBody));
                // This renames the serialized "item" field to the shop ID, for example {"item":
                // {...}} becomes {"123": {...}} when shopId is "123". If "item" is absent, remove
                // returns null, and put with a null value deletes the key.
                jsonCartItems.put(itemKey, jsonCartItems.remove("item"));
                jsonBody.put("cart_items", jsonCartItems);
            }

            return jsonBody.toString().getBytes(StandardCharsets.UTF_8);
        }catch (Exception e) {
            // Any failure during conversion, including a null itemKey in put, yields a null body.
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
        public final GMBulkCartItem cartItems;
        public final String mallId;
        public final String token;
        public String shopperId;
        public final String shopId;

        /**
         * Constructor
         * @param mallId Mall ID
         * @param shopId Shop ID
         * @param cartItems {@link GMBulkCartItem}
         * @param token Access Token
         */
        public Builder(String mallId, String shopId, GMBulkCartItem cartItems, String token) {
            this.token = token;
            this.mallId = mallId;
            this.shopId = shopId;
            this.cartItems = cartItems;
        }

        /**
         * Constructor for the guest flow
         * @param mallId Mall ID
         * @param shopId Shop ID
         * @param cartItems {@link GMBulkCartItem} Item object containing all the information
         * @param token Access Token
         * @param shopperId Shopper ID of the guest
         */
        public Builder(String mallId, String shopId, GMBulkCartItem cartItems, String token, String shopperId){
            this.token = token;
            this.mallId = mallId;
            this.shopId = shopId;
            this.cartItems = cartItems;
            this.shopperId = shopperId;
        }

        public GMCartItemBulkAddRequest build(Response.Listener<GMCartResult> listener, Response.ErrorListener errorListener) {
            // Initialize request params
            Bundle params = new Bundle();
            params.putString("mallId", mallId);
            params.putParcelable("cart_items", cartItems);
            params.putString("token", token);

            // Endpoint link to be used
            String UrlToPost;

            // Check for guest flow
            if (!TextUtils.isEmpty(shopperId)){
                // Replace endpoint for guest activities
                UrlToPost = "engine/api/GlobalShopping/CartItemBulkAddGuest";
                // Attach shopper id with the params
                params.putString("shopperId", shopperId);

            } else {
                // Replace endpoint for normal flow
                UrlToPost = "engine/api/GlobalShopping/CartItemBulkAdd";
                // Attach shopId with the params
                params.putString("shopId", shopId);
            }

            // Create custom request
            return new GMCartItemBulkAddRequest(params, buildUrl(UrlToPost), shopId, listener, errorListener);
        }

    }

}

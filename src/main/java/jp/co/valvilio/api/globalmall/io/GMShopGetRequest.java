package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMShopGetResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ShopGet API Request class.
 *
 */
public class GMShopGetRequest extends RaeBaseRequest<GMShopGetResult> {

    /**
     * ShopGet request Builder class.
     */
    public static class Builder extends GMRequestBuilder<Builder> {
        /**
         * The shop ID.
         */
        public final String shopId;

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
         *
         * @param listener      the result listener.
         * @param errorListener the error listener.
         * @return the request object.
         */
        public GMShopGetRequest build(Response.Listener<GMShopGetResult> listener,
                                      Response.ErrorListener errorListener) {
            String endpointPath = "engine/api/GlobalShopping/ShopGet";
            final String requestUrl = buildUrl(endpointPath);

            BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.POST, requestUrl);
            settings.setPostParam("shopId", shopId);

            return new GMShopGetRequest(settings, listener, errorListener);
        }
    }

    @Override
    public GMShopGetResult parseResponse(String response) throws JSONException, VolleyError {
        GMShopGetResult result = new GMShopGetResult();
        JSONObject shopResponse = new JSONObject(response);
        // A missing or null "shop" gives an empty result instead of an error.
        if (!shopResponse.isNull("shop")) {
            JSONObject shopJSONObject = shopResponse.getJSONObject("shop");
            Gson gson = new Gson();
            // The result is built from the inner "shop" object alone, not from the whole response.
            result = gson.fromJson(shopJSONObject.toString(), GMShopGetResult.class);
        }
        return result;
    }

    /**
     * Creates the request object.
     *
     * @param settings      the request settings.
     * @param listener      the result listener.
     * @param errorListener the error listener.
     */
    private GMShopGetRequest(BaseRequest.Settings settings,
                             Response.Listener<GMShopGetResult> listener,
                             Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }
}

package jp.co.valvilio.api.globalmall.io;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMShop;
import jp.co.valvilio.api.globalmall.model.GMShopFindResult;
import jp.co.valvilio.api.globalmall.model.GMShopMerchant;

/**
 * The ShopFind API Request class.
 *
 */
public class GMShopFindRequest extends RaeBaseRequest<GMShopFindResult> {

    /**
     * ShopFind request Builder class.
     */
    public static class Builder extends GMRequestBuilder<Builder> {

        /**
         * The API's endpoint path.
         */
        private static final String endpointPath = "engine/api/GlobalShopping/ShopFind";

        /**
         * The shop URL's query string.
         */
        public final String shopUrl;

        /**
         * The mall ID.
         */
        public final String mallId;

        /**
         * The user's language code.
         */
        public final String languageCode;

        /**
         * Creates the Builder object.
         *
         * @param shopUrl The shop URL's query string.
         * @param mallId  The mall ID.
         */
        public Builder(String shopUrl, String mallId) {
            // With no language code given it is sent as empty, not omitted.
            this(shopUrl, mallId, "");
        }

        /**
         * Creates the Builder object.
         *
         * @param shopUrl      The shop URL's query string.
         * @param mallId       The mall ID.
         * @param languageCode The user's language code.
         */
        public Builder(String shopUrl, String mallId, String languageCode) {
            this.shopUrl = shopUrl;
            this.mallId = mallId;
            this.languageCode = languageCode;
        }

        /**
         * Creates the request object.
         *
         * @param listener      the result listener.
         * @param errorListener the error listener.
         * @return the request object.
         */
        public GMShopFindRequest build(Response.Listener<GMShopFindResult> listener,
                                       Response.ErrorListener errorListener) {

            final String requestUrl = buildUrl(endpointPath);

            // Unlike the other builders here, no authorization header is set; only post parameters
            // are sent.
            BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.POST, requestUrl);
            settings.setPostParam("shopUrl", shopUrl);
            settings.setPostParam("mallId", mallId);
            settings.setPostParam("languageCode", languageCode);

            return new GMShopFindRequest(settings, listener, errorListener);
        }
    }

    @Override
    public GMShopFindResult parseResponse(String response) throws VolleyError {
        GMShopFindResult result = new GMShopFindResult();
        // An empty or null response gives an empty result with neither merchant nor shop set.
        if (TextUtils.isEmpty(response)) {
            return result;

        }

        JsonParser parser = new JsonParser();
        Gson gson = new Gson();

        // Input that is not a JSON object throws here rather than returning an empty result.
        JsonObject body = parser.parse(response).getAsJsonObject();

        if (body != null) {
            // merchant and shop are optional and set on their own, so either may be missing from
            // the result.
            if (body.has("merchant")) {
                GMShopMerchant merchant = gson.fromJson(
                        body.get("merchant"), GMShopMerchant.class);
                result.setMerchant(merchant);

            }

            if (body.has("shop")) {
                GMShop shop = gson.fromJson(
                        body.get("shop"), GMShop.class);
                result.setShop(shop);

            }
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
    private GMShopFindRequest(BaseRequest.Settings settings,
                              Response.Listener<GMShopFindResult> listener,
                              Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }
}

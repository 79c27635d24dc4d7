/*
 * Sends a mall id plus shop and item identifiers as one authenticated POST to the
 * "engine/api/GlobalShopping/BrowsingHistoryDelete" endpoint and maps the reply onto
 * BrowsingHistoryAddDelete. A Builder collects the token and identifiers, and build converts them
 * into Settings for a request whose constructor only the Builder reaches. parseResponse checks the
 * JSON status and fills the model from the body only when that status equals 200. It mirrors the
 * browse request in every step except the endpoint path.
 */
package jp.co.valvilio.api.globalmall.io.browsinghistory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.browsinghistory.BrowsingHistoryAddDelete;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TWBrowsingHistoryDeleteRequest extends BaseRequest<BrowsingHistoryAddDelete> {
    /**
     * Constructor.
     *
     * @param setting       Holds parameters that is required for the creation of request.
     * @param listener      Handler for API callback.
     * @param errorListener Handler for API errors.
     */
    private TWBrowsingHistoryDeleteRequest(Settings setting, Response.Listener<BrowsingHistoryAddDelete> listener, Response.ErrorListener errorListener) {
        super(setting, listener, errorListener);
    }

    @Override
    public BrowsingHistoryAddDelete parseResponse(String response) throws JSONException, VolleyError {
        BrowsingHistoryAddDelete bbHisRes = new BrowsingHistoryAddDelete();
        JSONObject jsonObject = new JSONObject(response);
        int status = jsonObject.getInt("status");
        if (status == 200) {
            Gson gson = new Gson();
            // The entire top-level JSON object is handed to Gson, so the model's fields must match
            // keys at that level.
            bbHisRes = gson.fromJson(jsonObject.toString(), BrowsingHistoryAddDelete.class);

        }
        return bbHisRes;
    }

    /**
     * The public, non-final fields may be reassigned between construction and build; build uses
     * whatever values they hold at that moment.
     */
    public static class Builder extends GMRequestBuilder<Builder> {
        public String accessToken;
        public String mallId;
        public String shopName;
        public String merchantId;
        public String shopId;
        public String shopUrl;
        public String itemId;

        public Builder(String accessToken, String mallId, String shopName, String merchantId, String shopId, String shopUrl, String itemId) {
            this.accessToken = accessToken;
            this.mallId = mallId;
            this.shopName = shopName;
            this.merchantId = merchantId;
            this.shopId = shopId;
            this.shopUrl = shopUrl;
            this.itemId = itemId;
        }

        public TWBrowsingHistoryDeleteRequest build(Response.Listener<BrowsingHistoryAddDelete> listener, Response.ErrorListener errorListener) {
            String url = buildUrl("engine/api/GlobalShopping/BrowsingHistoryDelete");
            // The token is combined with the "OAuth2 " prefix and given to createSettings along
            // with the POST method and the URL.
            Settings settings = GMHeaderUtils.createSettings(Request.Method.POST, url, "OAuth2 " + accessToken);
            // Only mallId travels as a post parameter; shopName, merchantId, shopId, shopUrl and
            // itemId are added as get parameters.
            settings.setPostParam("mallId", mallId);
            settings.setGetParam("shopName", shopName);
            settings.setGetParam("merchantId", merchantId);
            settings.setGetParam("shopId", shopId);
            settings.setGetParam("shopUrl", shopUrl);
            settings.setGetParam("itemId", itemId);
            return new TWBrowsingHistoryDeleteRequest(settings, listener, errorListener);
        }
    }
}

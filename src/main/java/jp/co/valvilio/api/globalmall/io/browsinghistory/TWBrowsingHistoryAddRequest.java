/*
 * Sends a mall id plus shop and item identifiers as one authenticated POST to the
 * "engine/api/GlobalShopping/BrowsingHistoryBrowse" endpoint, then maps the reply onto
 * BrowsingHistoryAddDelete. Callers fill a Builder and call build. build turns the Builder's
 * fields into Settings and wraps them in a request that only the Builder can create. When the
 * reply arrives, parseResponse reads its JSON status and fills the model from the body only when
 * that status is 200.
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

public class TWBrowsingHistoryAddRequest extends BaseRequest<BrowsingHistoryAddDelete> {
    /**
     * Constructor.
     *
     * @param setting       Holds parameters that is required for the creation of request.
     * @param listener      Handler for API callback.
     * @param errorListener Handler for API errors.
     */
    private TWBrowsingHistoryAddRequest(Settings setting, Response.Listener<BrowsingHistoryAddDelete> listener, Response.ErrorListener errorListener) {
        super(setting, listener, errorListener);
    }

    @Override
    public BrowsingHistoryAddDelete parseResponse(String response) throws JSONException, VolleyError {
        BrowsingHistoryAddDelete bbHisRes = new BrowsingHistoryAddDelete();
        JSONObject jsonObject = new JSONObject(response);
        int status = jsonObject.getInt("status");
        if (status == 200) {
            Gson gson = new Gson();
            // Gson reads the whole top-level object, not a nested part of it, into the model.
            bbHisRes = gson.fromJson(jsonObject.toString(), BrowsingHistoryAddDelete.class);

        }
        return bbHisRes;
    }

    /**
     * The fields are public and mutable, so they can still be changed after construction; build
     * reads them only when it is called.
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

        public TWBrowsingHistoryAddRequest build(Response.Listener<BrowsingHistoryAddDelete> listener, Response.ErrorListener errorListener) {
            String url = buildUrl("engine/api/GlobalShopping/BrowsingHistoryBrowse");
            // The access token is prefixed with "OAuth2 " and passed to createSettings together
            // with the POST method and the endpoint URL.
            Settings settings = GMHeaderUtils.createSettings(Request.Method.POST, url, "OAuth2 " + accessToken);
            // mallId is set as a post parameter, while the shop and item fields that follow are
            // set as get parameters.
            settings.setPostParam("mallId", mallId);
            settings.setGetParam("shopName", shopName);
            settings.setGetParam("merchantId", merchantId);
            settings.setGetParam("shopId", shopId);
            settings.setGetParam("shopUrl", shopUrl);
            settings.setGetParam("itemId", itemId);
            return new TWBrowsingHistoryAddRequest(settings, listener, errorListener);
        }
    }
}

/*
 * Fetches a mall's browsing history with one authenticated POST to the
 * "engine/api/GlobalShopping/BrowsingHistoryGet" endpoint and maps the reply onto
 * TWBrowsingHistoryResult. The Builder needs only an access token and a mall id, and build turns
 * them into Settings for a request that only the Builder can construct. parseResponse parses the
 * body into the result model only when the JSON status is 200.
 */
package jp.co.valvilio.api.globalmall.io.browsinghistory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.browsinghistory.TWBrowsingHistoryResult;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TWBrowsingHistoryGetRequest extends BaseRequest<TWBrowsingHistoryResult> {
    /**
     * Constructor.
     *
     * @param setting       Holds parameters that is required for the creation of request.
     * @param listener      Handler for API callback.
     * @param errorListener Handler for API errors.
     */
    private TWBrowsingHistoryGetRequest(Settings setting, Response.Listener<TWBrowsingHistoryResult> listener, Response.ErrorListener errorListener) {
        super(setting, listener, errorListener);
    }

    @Override
    public TWBrowsingHistoryResult parseResponse(String response) throws JSONException, VolleyError {

        TWBrowsingHistoryResult bbHisRes = new TWBrowsingHistoryResult();
        JSONObject jsonObject = new JSONObject(response);
        int status = jsonObject.getInt("status");
        if (status == 200) {
            Gson gson = new Gson();
            // Gson maps the full top-level JSON object onto the result type.
            bbHisRes = gson.fromJson(jsonObject.toString(), TWBrowsingHistoryResult.class);

        }
        return bbHisRes;
    }

    /**
     * accessToken is final and fixed at construction, while mallId stays reassignable until build
     * is called.
     */
    public static class Builder extends GMRequestBuilder<Builder> {
        public final String accessToken;
        public String mallId;

        public Builder(String accessToken, String mallId) {
            this.accessToken = accessToken;
            this.mallId = mallId;
        }

        public TWBrowsingHistoryGetRequest build(Response.Listener<TWBrowsingHistoryResult> listener, Response.ErrorListener errorListener) {
            String url = buildUrl("engine/api/GlobalShopping/BrowsingHistoryGet");
            // createSettings receives the POST method, the URL and the token with an "OAuth2 "
            // prefix.
            Settings settings = GMHeaderUtils.createSettings(Request.Method.POST, url, "OAuth2 " + accessToken);
            // mallId is the only parameter this request sends.
            settings.setPostParam("mallId", mallId);
            return new TWBrowsingHistoryGetRequest(settings, listener, errorListener);
        }
    }
}

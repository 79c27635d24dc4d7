/*
 * Builds and parses an authorized POST request that fetches a shopper's cart. The Builder requires
 * mallId and accessToken and can take an optional shopperId. build creates the settings through
 * GMHeaderUtils with an authorization value of the form "OAuth2 <token>". It then posts mallId
 * and, when non-empty, shopperId. parseResponse maps the whole JSON body to a GMCartResult when
 * its status is 200; otherwise it returns an empty GMCartResult. parseNetworkError returns null
 * for a 404 server error and returns the original error in every other case.
 */
package jp.co.valvilio.api.globalmall.io;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.net.HttpURLConnection;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMCartResult;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GMCartGetRequest extends BaseRequest<GMCartResult> {

    private GMCartGetRequest(Settings settings,
                             Response.Listener<GMCartResult> listener,
                             Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public GMCartResult parseResponse(String response) throws JSONException {
        // Default result for any status other than 200, so callers get an empty object rather than
        // null.
        GMCartResult cartResult = new GMCartResult();

        final JSONObject jsonResponse = new JSONObject(response);
        // getInt throws JSONException when "status" is missing, unlike the campaign requests,
        // which read a missing status as -1.
        int status = jsonResponse.getInt("status");

        if (status == HttpURLConnection.HTTP_OK) {
            Gson parser = new Gson();
            // The whole response object, including its status, is mapped onto GMCartResult.
            cartResult = parser.fromJson(jsonResponse.toString(), GMCartResult.class);
        }

        return cartResult;
    }

    @Override
    public VolleyError parseNetworkError(VolleyError error) {
        if (error instanceof ServerError) {
            // A ServerError is expected to carry a network response, and its statusCode is read
            // directly.
            if (error.networkResponse.statusCode == 404) {
                return null;
            }
        }
        // The base handling still runs, but its return value is discarded and the original error
        // is returned.
        super.parseNetworkError(error);
        return error;
    }

    public static class Builder extends GMRequestBuilder<Builder> {

        public final String accessToken;
        public final String mallId;
        public String shopperId;

        /**
         * shopperId stays null, so build leaves it out of the request.
         */
        public Builder(String mallId, String accessToken) {
            super();
            this.accessToken = accessToken;
            this.mallId = mallId;
        }

        public Builder(String mallId, String accessToken, String shopperId) {
            super();
            this.accessToken = accessToken;
            this.mallId = mallId;
            this.shopperId = shopperId;
        }

        /**
         * This method returns a new request instance that will return
         * GMCartResult
         *
         * @param listener      A listener that will receive the result of the request.
         * @param errorListener An error listener that will receive errors during the request.
         * @return A request based on the provided parameters.
         */
        public GMCartGetRequest build(
                Response.Listener<GMCartResult> listener,
                Response.ErrorListener errorListener) {
            String apiUriBase = buildUrl("engine/api/GlobalShopping/CartGet");

            final BaseRequest.Settings settings = GMHeaderUtils.createSettings(Request.Method.POST,
                    apiUriBase,
                    "OAuth2 " + accessToken);

            // Posted on every request, unlike shopperId.
            settings.setPostParam("mallId", mallId);

            // TextUtils.isEmpty treats both null and "" as empty, so neither is sent.
            if (!TextUtils.isEmpty(shopperId)) {
                settings.setPostParam("shopperId", shopperId);
            }

            return new GMCartGetRequest(settings, listener, errorListener);
        }
    }
}

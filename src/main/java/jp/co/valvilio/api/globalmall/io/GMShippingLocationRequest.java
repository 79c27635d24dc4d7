/*
 * Requests the list of shipping locations for one mall as a POST and maps the JSON reply straight
 * to a GMShippingLocationResult with Gson. The Builder keeps the mall id. In buildLocationRequest
 * it joins a fixed engine path onto the base URL with buildUrl, puts the mall id into the POST
 * parameters of a Settings object, and passes those settings to the protected constructor. Because
 * the constructor is protected, outside code creates the request through the Builder.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMShippingLocationResult;

import org.json.JSONException;

/**
 * GMShippingLocationRequest
 * Retrieves the list of shipping locations for a mall.
 */

public class GMShippingLocationRequest extends RaeBaseRequest {
    private static final String TAG = GMShippingLocationRequest.class.getSimpleName();

    protected GMShippingLocationRequest(BaseRequest.Settings settings,
                                            Response.Listener listener,
                                            Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String rawResponse)
            throws JsonSyntaxException, JSONException, VolleyError {
        // No status check is made: whatever the reply holds is mapped, and a reply whose shape
        // doesn't fit the model makes Gson throw JsonSyntaxException.
        GMShippingLocationResult result = new Gson().fromJson(rawResponse, GMShippingLocationResult
                .class);
        return result;
    }

    public static class Builder extends GMRequestBuilder<Builder> {
        private final String mallId;

        public Builder(String mallId) {
            this.mallId = mallId;
        }

        public final GMShippingLocationRequest buildLocationRequest(
                Response.Listener<GMShippingLocationResult> listener,
                Response.ErrorListener errorListener) {

            String discountSaleListPath = "engine/api/GlobalShopping/ShippingLocationList";
            String discountSaleListUrl = buildUrl(discountSaleListPath);

            BaseRequest.Settings listSettings = new BaseRequest.Settings(Request.Method.POST, discountSaleListUrl);
            // The mall id is the only POST parameter, and it is sent as given, including null.
            listSettings.setPostParam("mallId", mallId);
            return new GMShippingLocationRequest(listSettings, listener, errorListener);
        }
    }
}

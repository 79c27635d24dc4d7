/*
 * Builds and parses a POST request that fetches a single campaign by id. The Builder sends mallId,
 * shopId, merchantId, languageCode and campaignId as POST parameters, each only when it is
 * non-null. Only shopId and campaignId have setters; the other fields are public and assigned
 * directly. parseResponse gives a GMBridgeCampaign only when the body's status is 200 and
 * "campaign" is present and not null; otherwise it gives null. deliverError sends 404 bodies
 * through the same parsing and delivers the result as a success.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.HttpURLConnection;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;

import org.json.JSONException;
import org.json.JSONObject;

public class GMCampaignGetRequest extends RaeBaseRequest<GMBridgeCampaign> {

    private GMCampaignGetRequest(BaseRequest.Settings settings,
                                 Response.Listener<GMBridgeCampaign> listener,
                                 Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
        // 60000 ms timeout, one retry and a backoff multiplier of 1.0, the same policy as the find
        // request.
        setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
    }

    @Override
    public GMBridgeCampaign parseResponse(String response) throws JSONException {
        // Stays null when the status is missing (read as -1), is not 200, or "campaign" is absent
        // or null, so listeners must accept null.
        GMBridgeCampaign campaign = null;

        final JSONObject jsonResponse = new JSONObject(response);

        int status = jsonResponse.has("status") ? jsonResponse.getInt("status") : -1;
        if (status == HttpURLConnection.HTTP_OK && !jsonResponse.isNull("campaign")) {
            JSONObject campaignObject = jsonResponse.getJSONObject("campaign");
            Gson gson = new Gson();
            // Gson fills a GMBridgeCampaign from the campaign object's fields, matched by name.
            campaign = gson.fromJson(campaignObject.toString(), GMBridgeCampaign.class);
        }

        return campaign;
    }

    @Override
    public void deliverError(VolleyError error) {

        // A 404 response still carries a body, which is parsed as a normal response
        if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            try {
                final String response = new String(error.networkResponse.data);
                final GMBridgeCampaign campaigns = parseResponse(response);
                // A 404 body without a status of 200 delivers null as a successful result.
                super.deliverResponse(campaigns);
                return;
            } catch (JsonSyntaxException | JSONException e) {
                // A body that cannot be parsed becomes a VolleyError that wraps the parse
                // exception.
                super.deliverError(new VolleyError(e));
                return;
            }
        }

        // Every error other than a 404 with a response passes through unchanged.
        super.deliverError(error);
    }

    public static class Builder extends GMRequestBuilder<Builder> {

        public String mallId;
        public String merchantId;
        public String shopId;
        public String languageCode;
        public String campaignId;

        public Builder setShopId(String shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder setCampaignId(String campaignId) {
            this.campaignId = campaignId;
            return this;
        }

        public GMCampaignGetRequest build(
                Response.Listener<GMBridgeCampaign> listener,
                Response.ErrorListener errorListener) {

            String apiUriBase = buildUrl("engine/api/GlobalShopping/CampaignGet");

            BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.POST,
                    apiUriBase);

            if (mallId != null) {
                settings.setPostParam("mallId", mallId);
            }
            if (shopId != null) {
                settings.setPostParam("shopId", shopId);
            }

            if (merchantId != null) {
                settings.setPostParam("merchantId", merchantId);
            }

            if (languageCode != null) {
                settings.setPostParam("languageCode", languageCode);
            }

            if (campaignId != null) {
                settings.setPostParam("campaignId", campaignId);
            }

            // The constructor is private, so build is the only way to create this request.
            return new GMCampaignGetRequest(settings, listener, errorListener);
        }
    }
}

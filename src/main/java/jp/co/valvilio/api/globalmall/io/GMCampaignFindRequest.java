/*
 * Builds and parses a POST request that searches campaigns by mall, shop, merchant and other
 * filters. The nested Builder collects optional filters, and build sends each non-null one as a
 * POST parameter. It always adds isEnabled, allActive, minimizeResponse and isItemInResponse.
 * parseResponse turns the "campaigns" array into GMBridgeCampaign objects only when the body's
 * "status" is 200; in any other case it returns an empty list. deliverError sends 404 bodies
 * through the same parsing, so the listener gets a list rather than an error.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;
import jp.co.valvilio.api.globalmall.utils.RGMUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GMCampaignFindRequest extends RaeBaseRequest<List<GMBridgeCampaign>> {

    private GMCampaignFindRequest(BaseRequest.Settings settings,
                                  Response.Listener<List<GMBridgeCampaign>> listener,
                                  Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
        // 60000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry also waits 60
        // seconds.
        setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1.0F));
    }

    @Override
    public List<GMBridgeCampaign> parseResponse(String response) throws JSONException {
        // Starts as an empty list, so a status other than 200 or a null "campaigns" gives an empty
        // list rather than null.
        List<GMBridgeCampaign> campaigns = new ArrayList<>();

        final JSONObject jsonResponse = new JSONObject(response);

        // A missing status becomes -1, which never equals 200, so the result stays empty.
        int status = jsonResponse.has("status") ? jsonResponse.getInt("status") : -1;
        // Convert Response into concrete object
        if (status == HttpURLConnection.HTTP_OK) {
            // isNull is true both for an absent key and for a JSON null.
            if (!jsonResponse.isNull("campaigns")) {
                final JSONArray gmCampaignJsonArray = jsonResponse.getJSONArray("campaigns");
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic List<GMBridgeCampaign> type,
                // so Gson builds campaign objects rather than maps.
                Type listType = new TypeToken<List<GMBridgeCampaign>>() {}.getType();
                campaigns = gson.fromJson(gmCampaignJsonArray.toString(), listType);
            }
        }

        return campaigns;
    }

    @Override
    public void deliverError(VolleyError error) {

        // A 404 response still carries a body, which is parsed as a normal response
        if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
            try {
                // Decodes the body with the platform default charset.
                final String response = new String(error.networkResponse.data);
                final List<GMBridgeCampaign> campaigns = parseResponse(response);
                // Delivered as a success; a 404 body whose own status is not 200 gives an empty
                // list.
                super.deliverResponse(campaigns);
                return;
            } catch (JsonSyntaxException | JSONException e) {
                // A body that cannot be parsed is reported as an error that wraps the parse
                // exception.
                super.deliverError(new VolleyError(e));
                return;
            }
        }

        // Every error other than a 404 with a response passes through unchanged.
        super.deliverError(error);

    }

    /**
     * Fields are public; languageCode, campaignType, shopShippingMethodId, shippingMethodId,
     * couponCode and paymentCompany have no setters and are assigned directly.
     */
    public static class Builder extends GMRequestBuilder<Builder> {

        public String mallId;
        public String merchantId;
        public String shopId;
        public String languageCode;
        public GMBridgeCampaign.Type campaignType;
        public String shopShippingMethodId;
        public String shippingMethodId;
        public String couponCode;
        public String paymentCompany;
        public Date activeTime;
        public boolean minimizeResponse;
        /**
         * Defaults to true and is always sent, unlike the null-checked filters.
         */
        public boolean isEnabled = true;
        public boolean isItemInResponse;

        public Builder setMallId(String mallId) {
            this.mallId = mallId;
            return this;
        }

        public Builder setShopId(String shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder setMerchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public Builder setActiveTime(Date activeTime) {
            this.activeTime = activeTime;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            isEnabled = enabled;
            return this;
        }

        public Builder setMinimizeResponse(boolean minimizeResponse) {
            this.minimizeResponse = minimizeResponse;
            return this;
        }

        public Builder setItemInResponse(boolean itemInResponse) {
            isItemInResponse = itemInResponse;
            return this;
        }

        public GMCampaignFindRequest build(
                Response.Listener<List<GMBridgeCampaign>> listener,
                Response.ErrorListener errorListener) {

            String apiUriBase = buildUrl("engine/api/GlobalShopping/CampaignFind");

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

            if (campaignType != null) {
                // The enum value is sent in its toString form.
                settings.setPostParam("campaignType", campaignType.toString());
            }

            if (shopShippingMethodId != null) {
                settings.setPostParam("shopShippingMethodId", shopShippingMethodId);
            }

            if (shippingMethodId != null) {
                settings.setPostParam("shippingMethodId", shippingMethodId);
            }

            if (couponCode != null) {
                settings.setPostParam("couponCode", couponCode);
            }

            if (paymentCompany != null) {
                settings.setPostParam("paymentCompany", paymentCompany);
            }

            // Sent as "true" or "false" on every request.
            settings.setPostParam("isEnabled", String.valueOf(isEnabled));

            if (paymentCompany != null) {
                settings.setPostParam("paymentCompany", paymentCompany);
            }

            if (activeTime != null) {
                // The Date is turned into text with the pattern yyyy-MM-dd HH:mm:ss.SSS by the
                // formatter from RGMUtils.
                final String simpleDate = RGMUtils.createUtcDateFormat(
                        "yyyy-MM-dd HH:mm:ss.SSS").format(activeTime);
                settings.setPostParam("activeTime", simpleDate);
            }

            // Always "true"; the Builder has no field that changes it.
            settings.setPostParam("allActive", String.valueOf(true));

            settings.setPostParam("minimizeResponse", String.valueOf(minimizeResponse));

            // Sent as "true" or "false" on every request, like minimizeResponse above it.
            settings.setPostParam("isItemInResponse", String.valueOf(isItemInResponse));

            // The constructor is private, so build is the only way to create this request.
            return new GMCampaignFindRequest(settings, listener, errorListener);
        }
    }
}

/*
 * Builds and parses a GET request that lists campaigns. The Builder puts mallId, merchantId,
 * languageCode and activeTime into the settings as GET parameters, each only when non-null. It
 * passes the shopIds and campaignTypes lists to the request itself, and getUrl adds each list
 * element as a repeated query parameter after the settings' parameters. parseResponse streams the
 * JSON with JsonReader and returns an empty list as soon as it reads a status outside 200 to 299.
 * Otherwise it returns whatever campaigns were read. Parse failures are caught, so it does not
 * throw, and it never returns null.
 */
package jp.co.valvilio.api.globalmall.io;

import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.gson.GsonUtils;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMBridgeCampaign;

public class GMCampaignListRequest extends RaeBaseRequest<List<GMBridgeCampaign>> {

    /**
     * GET parameters in the settings are a String-to-String map with one value per key, so lists
     * that need repeated keys are kept here and added in getUrl.
     */
    public List<String> shopIds;
    public List<String> campaignTypes;

    private GMCampaignListRequest(BaseRequest.Settings settings, List<String> shopIds, List<String> campaignTypes,
                                  Response.Listener<List<GMBridgeCampaign>> listener,
                                  Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
        this.shopIds = shopIds;
        this.campaignTypes = campaignTypes;
    }

    @Override
    public List<GMBridgeCampaign> parseResponse(String response) {
        List<GMBridgeCampaign> campaigns = null;
        // Stays -1 when the body has no "status" key; in that case the campaigns are returned
        // without any status check.
        int status = -1;
        JsonReader reader = new JsonReader(new StringReader(response));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();

                switch (name) {
                    case "status":
                        // Checked as soon as it is read: 204 passes, 404 returns an empty list,
                        // even if "campaigns" came earlier in the object.
                        status = reader.nextInt();
                        if (status < HttpURLConnection.HTTP_OK || status > 299) {
                            // Returning from inside the try still runs the finally block, which
                            // closes the reader.
                            return new ArrayList<>();
                        }
                        break;
                    case "campaigns":
                        // Reads the array straight from the reader's current position without
                        // building an intermediate JSON tree.
                        campaigns = GsonUtils.getDefault()
                                .fromJson(reader, new TypeToken<List<GMBridgeCampaign>>() {}.getType());
                        break;
                    default:
                        // Unknown keys are skipped so that the reader stays on the next name.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } catch (Exception e) {
            // Ignored; whatever was parsed so far is returned
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                // Intentionally ignored.
            }
        }

        // Covers a body with no "campaigns" key and a parse failure before the array was read.
        if (campaigns == null) {
            campaigns = new ArrayList<>();
        }

        return campaigns;
    }

    @Override
    public String getUrl() {
        // Without settings, the base class builds the URL.
        if (this.settings != null) {
            final Uri.Builder uriBuilder = Uri.parse(this.settings.getUrl()).buildUpon();
            final Map<String, String> params = this.settings.getGetParams();
            final Set<String> keys = params.keySet();
            for (String key : keys) {
                // appendQueryParameter encodes each key and value.
                uriBuilder.appendQueryParameter(key, params.get(key));
            }

            if (campaignTypes != null && !campaignTypes.isEmpty()) {
                for (String type : campaignTypes) {
                    // Each type becomes its own parameter: a list of "A" and "B" gives
                    // campaignType=A&campaignType=B.
                    uriBuilder.appendQueryParameter("campaignType", type);
                }
            }
            if (shopIds != null && !shopIds.isEmpty()) {
                for (String type : shopIds) {
                    // Shop ids are repeated the same way, as one shopId parameter per element.
                    uriBuilder.appendQueryParameter("shopId", type);
                }
            }

            return uriBuilder.build().toString();
        }

        return super.getUrl();
    }

    /**
     * merchantId and languageCode have no setters and are assigned directly.
     */
    public static class Builder extends GMRequestBuilder<Builder> {

        public String mallId;
        public String merchantId;
        public String languageCode;
        public String activeTime;
        public List<String> shopIds;
        public List<String> campaignTypes;

        public Builder() {
            super();
        }

        public Builder setMallId(String mallId) {
            this.mallId = mallId;
            return this;
        }

        public Builder setShopIds(List<String> shopIds) {
            this.shopIds = shopIds;
            return this;
        }

        public Builder setCampaignTypes(List<String> types) {
            this.campaignTypes = types;
            return this;
        }

        public Builder setActiveTime(String activeTime) {
            this.activeTime = activeTime;
            return this;
        }

        public GMCampaignListRequest build(
                Response.Listener<List<GMBridgeCampaign>> listener,
                Response.ErrorListener errorListener) {

            String apiUriBase = super.buildUrl("engine/api/GlobalShopping/CampaignList");

            BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.GET,
                    apiUriBase);
            // The JSON content type header is set even though this GET request sends no body.
            settings.setHeader("Content-Type", "application/json");

            if (mallId != null) {
                settings.setGetParam("mallId", mallId);
            }
            if (merchantId != null) {
                settings.setGetParam("merchantId", merchantId);
            }

            if (languageCode != null) {
                settings.setGetParam("languageCode", languageCode);
            }

            if (activeTime != null) {
                // Sent exactly as given, with no date formatting, unlike the Date used by the find
                // request.
                settings.setGetParam("activeTime", activeTime);
            }

            // The lists are passed as references, so changes made to them before getUrl runs show
            // up in the URL.
            return new GMCampaignListRequest(settings, shopIds, campaignTypes, listener, errorListener);
        }
    }
}

/*
 * Fetches wishlist bookmarks with a POST that carries an OAuth2 token, a mall id and optional
 * filters. It parses the JSON reply into a GMWishlistGetResult holding the status code, the total
 * and the items. Builder.build is the only way to create the request, because the constructor is
 * private. Parsing needs both status and summary.total. Items are read only when the code is 91,
 * and an item Gson cannot map is dropped on its own while the rest are kept.
 */
package jp.co.valvilio.api.globalmall.io.wishlist;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMWishlistGetResult;
import jp.co.valvilio.api.globalmall.model.GMWishlistItem;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GMWishlistGetRequest extends BaseRequest {

    public static class Builder extends GMRequestBuilder<Builder> {
        private String accessToken;
        private String mallId;
        /**
         * The public fields are optional filters that a caller sets directly before build. Unset
         * or non-qualifying values are left out of the POST body.
         */
        public String merchantId;
        private String itemId;
        public String shopId;
        public int startNumber;
        public int limit;
        private GMWishlistGetRequest.Sort sort;

        public Builder(String accessToken, String mallId) {
            this.accessToken = accessToken;
            this.mallId = mallId;
        }

        public final GMWishlistGetRequest build(Response.Listener<GMWishlistGetResult> listener,
                                                Response.ErrorListener errorListener) {
            // The authorization value is the literal prefix "OAuth2 " plus the token, e.g. token
            // "abc" gives "OAuth2 abc".
            final Settings settings = GMHeaderUtils.createSettings(Request.Method.POST,
                    buildUrl("engine/api/GlobalShopping/BookmarkGet"),
                    "OAuth2 " + this.accessToken);
            // mallId is sent unconditionally, even when empty or null, unlike the filters below.
            settings.setPostParam("mallId", this.mallId);
            if (!TextUtils.isEmpty(this.merchantId)) {
                settings.setPostParam("merchant_id", merchantId);
            }
            if (!TextUtils.isEmpty(this.itemId)) {
                settings.setPostParam("item_id", itemId);
            }
            if (!TextUtils.isEmpty(this.shopId)) {
                settings.setPostParam("shop_id", shopId);
            }
            // Sent only when positive, so 0 and negative values are omitted.
            if (this.startNumber > 0) {
                settings.setPostParam("start_number", this.startNumber + "");
            }
            // Sent only above 1, so a limit of 1 is omitted just like 0; a limit of 20 is sent as
            // "20".
            if (this.limit > 1) {
                settings.setPostParam("limit", this.limit + "");
            }
            if (this.sort != null) {
                // Sent as the enum's wire string, e.g. PRICE_DESC becomes "price:desc".
                settings.setPostParam("sort", this.sort.toString());
            }
            return new GMWishlistGetRequest(settings, listener, errorListener);
        }
    }

    private GMWishlistGetRequest(Settings settings, Response.Listener<GMWishlistGetResult> listener,
                                 Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError {
        return parseResult(response);
    }

    private static GMWishlistGetResult parseResult(String response) throws JsonSyntaxException, JSONException, VolleyError {
        final ArrayList<GMWishlistItem> itemList = new ArrayList<>();
        final JSONObject rootResp = JSONObjectInstrumentation.init(response);

        final JSONObject status = rootResp.getJSONObject("status");
        final int statusCode = status.getInt("code");
        final String statusMessage = status.getString("message");
        // Read before the status is checked, so a reply without summary.total throws even when the
        // status is not OK.
        final int total = rootResp.getJSONObject("summary").getInt("total");

        // For any other code the item list stays empty, but status and total are still returned,
        // so callers must check the status.
        if (statusCode == 91) { // OK
            final JSONArray items = rootResp.getJSONObject("items").getJSONArray("item");
            for (int i = 0; i < items.length(); ++i) {
                try {
                    // Each element is turned back into a string and mapped by a fresh Gson
                    // instance.
                    final GMWishlistItem item = new Gson().fromJson(
                            JSONObjectInstrumentation.toString(items.getJSONObject(i)), GMWishlistItem.class);
                    itemList.add(item);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    String message = "Json is invalid in :"
                            + JSONObjectInstrumentation.toString(items.getJSONObject(i));
                }
            }
        } else {
            String message = statusCode + ": " + statusMessage;
        }

        final GMWishlistGetResult returnVal = new GMWishlistGetResult();
        returnVal.setStatus(statusCode);
        returnVal.setTotal(total);
        returnVal.setItems(itemList);

        return returnVal;
    }

    /**
     * Supported sort key
     */
    public enum Sort {
        DATE_DESC("regist_datetime:desc"),
        DATA_ASC("regist_datetime"),
        PRICE_ASC("price"),
        PRICE_DESC("price:desc");

        /**
         * The server-side sort string that toString returns for the request parameter.
         */
        private String value;

        Sort(String value) {
            this.value = value;
        }

        @Override
        public final String toString() {
            return value;
        }
    }
}

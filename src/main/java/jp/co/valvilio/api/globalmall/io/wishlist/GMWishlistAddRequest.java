/*
 * Adds an item to the wishlist. The Builder holds the access token, the search document, the shop
 * item and the chosen variant, and can turn that variant choice into a JSON object string.
 * parseResponse reads status.code from the reply and hands it to the listener as an Integer
 * without judging it, so callers decide which codes mean success.
 */
package jp.co.valvilio.api.globalmall.io.wishlist;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Arrays;
import java.util.List;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMBridgeShopItemVariant;
import jp.co.valvilio.api.globalmall.model.GMItemSearchDocs;
import jp.co.valvilio.api.globalmall.model.ShopItem;

import org.json.JSONException;
import org.json.JSONObject;

public class GMWishlistAddRequest extends BaseRequest {

    private static final String TAG = GMWishlistAddRequest.class.getSimpleName();

    public static class Builder extends GMRequestBuilder<Builder> {

        public final String accessToken;
        public final GMItemSearchDocs searchDocs;
        public final ShopItem shopItem;
        public final GMBridgeShopItemVariant itemVariant;

        public Builder(String accessToken, GMItemSearchDocs searchDocs, ShopItem shopItem,
                       GMBridgeShopItemVariant itemVariant) {
            this.accessToken = accessToken;
            this.searchDocs = searchDocs;
            this.shopItem = shopItem;
            this.itemVariant = itemVariant;
        }

        /**
         * Pairs each variant name with the value at the same position, e.g. names "Color^Size" and
         * values ["Red","M"] give {"Color":"Red","Size":"M"}. Returns "" when searchDocs or
         * itemVariant is null, or when searchDocs has no variant values. Note that this check
         * looks at the values, while the keys come from the variant names. If a name repeats, the
         * later value overwrites the earlier one.
         */
        public final String buildVariantsJson() {
            String json = "";
            if (searchDocs != null && itemVariant != null
                    && !TextUtils.isEmpty(searchDocs.getVariantValues())) {
                final JSONObject jsonObj = new JSONObject();
                // The caret is escaped because split takes a regex, where a bare "^" is an anchor
                // and would not split the string.
                List<String> names = Arrays.asList(searchDocs.getVariantNames().split("\\^"));
                List<String> values = Arrays.asList(itemVariant.getVariantValues());
                try {
                    // Assumes at least as many values as names; a shorter values list ends in
                    // IndexOutOfBoundsException, which the catch below handles by returning "".
                    for (int i = 0; i < names.size(); i++) {
                        jsonObj.put(names.get(i), values.get(i));
                    }
                    // json is assigned only after the loop ends, so any exception leaves it as "".
                    json = JSONObjectInstrumentation.toString(jsonObj);
                } catch (JSONException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
            return json;
        }
    }

    private GMWishlistAddRequest(Settings settings, Response.Listener<Integer> listener,
                                 Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError {
        // A reply without a "status" object, or one whose status has no integer "code", throws
        // JSONException instead of returning a code.
        final JSONObject result = JSONObjectInstrumentation.init(response).getJSONObject("status");
        return result.getInt("code");
    }
}

/*
 * Reads a JSON response holding a numeric status and an optional item object. It returns that item
 * as an RGMShopItem when the status is 200, and a blank RGMShopItem otherwise. The public
 * constructor delegates to a private typed one that hands settings and listeners to BaseRequest.
 * The nested Builder holds an item code, a shop code and a normalized name.
 */
package jp.co.valvilio.api.globalmall.io.rgm;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.GMItemGetRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.rgm.RGMShopItem;
import jp.co.valvilio.api.globalmall.utils.GMUtils;

import org.json.JSONException;

/**
 * Use to look up GlobalMall items given a certain ShopId and itemCode
 */
public class RGMItemGetRequest extends BaseRequest {

    private static final String TAG = GMItemGetRequest.class.getSimpleName();

    // The byte argument is ignored; it only selects this public constructor.
    public RGMItemGetRequest(final Settings setting, final Response.Listener itemListener,
                             final Response.ErrorListener errorListener, byte ignored) {
        this(setting, itemListener, errorListener);
    }

    @Override
    public final Object parseResponse(final String response)
            throws JsonSyntaxException, JSONException, VolleyError {
        // This blank item is the default result and is returned unchanged whenever the check below
        // fails.
        RGMShopItem returnedItem = new RGMShopItem();
        JsonObject responseObject = new JsonParser().parse(response).getAsJsonObject();

        final int message = responseObject.b("status").getAsInt();

        // Both conditions are needed: status 200 with no item, or an item under status 500, both
        // leave the blank item.
        if (message == 200 && responseObject.has("item")) {
            JsonObject itemObject = responseObject.d("item");
            Gson gson = new Gson();
            returnedItem = gson.fromJson(itemObject, RGMShopItem.class);
        }
        return returnedItem;
    }

    /**
     * Builder for {@link RGMItemGetRequest}
     */
    public static class Builder extends GMRequestBuilder<Builder> {
        public String shopId;
        public String itemCode;
        public String shopCode;
        public String encodedItemCode;

        public Builder(String itemCode, String shopCode, String translatedName) {
            super();
            this.itemCode = itemCode;
            this.shopCode = shopCode;
            // It is translatedName, not itemCode, that is normalized into encodedItemCode, and
            // shopId stays unset here.
            this.encodedItemCode = GMUtils.normalize(translatedName);
        }
    }

    private RGMItemGetRequest(final Settings setting, final Response.Listener<RGMShopItem> itemListener,
                              final Response.ErrorListener errorListener) {
        super(setting, itemListener, errorListener);
    }

}

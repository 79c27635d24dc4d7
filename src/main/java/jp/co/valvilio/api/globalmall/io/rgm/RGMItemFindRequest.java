/*
 * Parses a response into an RGMShopItem when its top-level JSON has a numeric status of 200 and an
 * item object, and returns an empty RGMShopItem otherwise. The public constructor forwards to a
 * private typed one that passes settings and listeners to BaseRequest. The nested Builder stores
 * item and shop codes plus a normalized name.
 */
package jp.co.valvilio.api.globalmall.io.rgm;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.rgm.RGMShopItem;
import jp.co.valvilio.api.globalmall.utils.GMUtils;

import org.json.JSONException;

/**
 * Use to look up GlobalShopping items given a certain query value.
 */
public class RGMItemFindRequest extends BaseRequest {

    private static final String TAG = RGMItemFindRequest.class.getSimpleName();

    // The byte argument is ignored; it only selects this public constructor.
    public RGMItemFindRequest(final Settings setting, final Response.Listener itemListener,
                              final Response.ErrorListener errorListener, byte ignored) {
        this(setting, itemListener, errorListener);
    }

    @Override
    public final Object parseResponse(final String response)
            throws JsonSyntaxException, JSONException, VolleyError {
        // The result starts as a blank item, so callers get a non-null object even when the
        // response carries no item.
        RGMShopItem returnedItem = new RGMShopItem();
        JsonObject responseObject = new JsonParser().parse(response).getAsJsonObject();

        final int message = responseObject.b("status").getAsInt();
        // Only status 200 together with an item key fills the result; for example, status 404, or
        // 200 with no item, returns the blank item made above.
        if (message == 200 && responseObject.has("item")) {
            JsonObject itemObject = responseObject.d("item");
            Gson gson = new Gson();
            returnedItem = gson.fromJson(itemObject, RGMShopItem.class);
        }
        return returnedItem;
    }

    /**
     * Builder for {@link RGMItemFindRequest}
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
            // The encoded code comes from normalizing translatedName, not itemCode, and this
            // constructor leaves shopId null.
            this.encodedItemCode = GMUtils.normalize(translatedName);
        }
    }

    private RGMItemFindRequest(final Settings setting, final Response.Listener<RGMShopItem> itemListener,
                               final Response.ErrorListener errorListener) {
        super(setting, itemListener, errorListener);
    }

}

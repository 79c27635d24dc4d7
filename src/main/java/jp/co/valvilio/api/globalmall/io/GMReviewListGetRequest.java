package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.security.InvalidParameterException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMReviewList;

import org.json.JSONException;

/**
 * Review List Get Api Request
 */
public class GMReviewListGetRequest extends RaeBaseRequest {
    private static final String TAG = GMReviewListGetRequest.class.getSimpleName();

    /**
     * This will pass the url and parameters in the constructor. You must invoke this via the
     * builder.
     *
     * @param settings      <code>Settings</code> The url parameters, etc..
     * @param listener      <code>Listener<GMReviewList></code> the listener.
     * @param errorListener <code>ErrorListener</code>
     */
    public GMReviewListGetRequest(Settings settings, Response.Listener listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String jsonString) throws JsonSyntaxException, JSONException, VolleyError {
        // A plain GsonBuilder with nothing configured behaves the same as new Gson().
        final com.google.gson.Gson gson = new GsonBuilder().create();
        return gson.fromJson(jsonString, GMReviewList.class);
    }


    /**
     * GMReviewListGetRequest Builder
     */
    public static class Builder extends GMRequestBuilder<Builder> {
        public final String shopId;
        public final String sort;
        public final ReviewType reviewType;
        public final String itemId;
        public final String merchantId;
        /**
         * These fields are public so callers can change them. The defaults ask for page 1 with 10
         * reviews per page.
         */
        public int pageSize = 10;
        public int page = 1;

        /**
         * Constructor
         *
         * @param shopId     <code>String</code>
         * @param reviewType    <code>ReviewType</code> Shop or Item ReviewType
         * @param sort          <code>String</code>
         * @param itemId     <code>String</code>, required for item reviews
         * @param merchantId    <code>String</code>
         */
        public Builder(String shopId, ReviewType reviewType, String merchantId, String sort, String itemId) {
            // An item review request needs an itemId, and leaving it out throws. A shop request
            // may pass a null itemId, and an empty string is accepted for both kinds.
            if (reviewType == ReviewType.ITEM && itemId == null) throw new InvalidParameterException();

            this.shopId = shopId;
            this.reviewType = reviewType;
            this.merchantId = merchantId;
            this.sort = sort;
            this.itemId = itemId;


        }

    }

    /**
     * toString gives the lower-case name, so "shop" or "item", for use in the request.
     */
    public enum ReviewType {
        SHOP, ITEM;

        @Override
        public final String toString() {
            return name().toLowerCase();
        }
    }
}

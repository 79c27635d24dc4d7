/*
 * Parses the history-browse API response: the raw text becomes a JSONObject, and only when its
 * integer "status" is 200 is the whole object turned back into text and mapped by Gson onto
 * GMHistoryBrowseResult. Any other status gives back an empty GMHistoryBrowseResult. The Builder
 * only holds the mall, shop, item and user ids, the date range and the page size, all as strings.
 * The public constructor that takes a byte just hands the settings on to the private one, which
 * calls BaseRequest with null for both listeners.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMHistoryBrowseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class GMHistoryBrowseRequest extends BaseRequest {

    private static final String TAG = GMHistoryBrowseRequest.class.getSimpleName();

    // Accessor constructor; the extra parameter is ignored.
    public GMHistoryBrowseRequest(BaseRequest.Settings settings, byte flag) {
        this(settings);
    }

    @Override
    public final Object parseResponse(String jsonString) throws JsonSyntaxException, JSONException, VolleyError {

        // This default is what a non-200 status returns, so callers get an empty result object
        // rather than null.
        GMHistoryBrowseResult result = new GMHistoryBrowseResult();

        final JSONObject json = JSONObjectInstrumentation.init(jsonString);

        // org.json's getInt throws JSONException if "status" is missing or not numeric, and it
        // also accepts a numeric string such as "200".
        if (json.getInt("status") == 200) {

            final Gson gson = new Gson();

            // Gson maps the whole object, "status" included, and ignores any keys that
            // GMHistoryBrowseResult has no field for.
            result = gson.fromJson(JSONObjectInstrumentation.toString(json), GMHistoryBrowseResult.class);
        }

        return result;
    }

    public static class Builder extends GMRequestBuilder<Builder> {
        public String mallId;
        public String shopId;
        public String itemId;
        public String userId;
        public String pageSize;
        public String startDate;
        public String endDate;

        /**
         * Constructor
         *
         * @param mallId     String
         * @param shopId     String
         * @param itemId     String
         * @param userId     String
         * @param startDate  String
         * @param endDate    String
         * @param pageSize   String
         */
        public Builder(String mallId, String shopId, String itemId, String userId, String startDate, String endDate, String pageSize) {
            // The constructor takes its arguments as mall, shop, item, user, start date, end date,
            // then page size, so page size must be passed last.
            this.mallId = mallId;
            this.shopId = shopId;
            this.itemId = itemId;
            this.userId = userId;
            this.startDate = startDate;
            this.endDate = endDate;
            this.pageSize = pageSize;
        }
    }

    /**
     * Passes null for both listeners.
     */
    private GMHistoryBrowseRequest(Settings settings) {
        super(settings, null, null);
    }
}

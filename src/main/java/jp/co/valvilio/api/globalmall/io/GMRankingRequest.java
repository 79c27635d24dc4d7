package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;

import org.json.JSONException;

/**
 * POST ranking request. Unlike the other requests here, it maps the raw response straight onto
 * GMRankingResult without checking the status.
 */
public class GMRankingRequest extends RaeBaseRequest {

    @Override
    public final Object parseResponse(String jsonString) throws JsonSyntaxException, JSONException, VolleyError {

        final Gson gson = new Gson();
        return gson.fromJson(jsonString, GMRankingResult.class);

    }

    /**
     * This will pass the url and parameters in the constructor. You must invoke this via the
     * builder.
     *
     * @param settings      <code>Settings</code> The url parameters, etc..
     * @param listener      <code>Listener<GMRankingResult></code> the listener.
     * @param errorListener <code>ErrorListener</code>
     */
    protected GMRankingRequest(Settings settings, Response.Listener listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    /**
     * Enum to hold the type of request
     */
    public enum RankingType {
        /**
         * toString returns the lower-case wire label, so the value that has to be sent is
         * type.toString(), not name().
         */
        CURRENT("current"), PENDING("pending");

        private String label;

        /**
         * @param label <code>String</code>
         */
        RankingType(String label) {
            this.label = label;
        }

        /**
         * Returns the label string
         * @return label <code>String</code>
         */
        public final String toString() {
            return label;
        }
    }

    /**
     * Enum to hold the period of ranking request
     */
    public enum RankingPeriod {
        DAILY("daily"), WEEKLY("weekly");

        private String label;

        /**
         * @param label <code>String</code>
         */
        RankingPeriod(String label) {
            this.label = label;
        }

        /**
         * Returns the label string
         * @return label <code>String</code>
         */
        public final String toString() {
            return label;
        }

        /**
         * Returns the period whose label matches the given string, ignoring case, or null.
         * @param label <code>String</code>
         */
        public static RankingPeriod from(String label) {
            for (RankingPeriod rankingPeriod : values()) {
                if (rankingPeriod.toString().equalsIgnoreCase(label)) {
                    return rankingPeriod;
                }
            }
            return null;
        }
    }

    /**
     * GMRankingRequest Builder
     */
    public static class Builder extends GMRequestBuilder<Builder> {
        /**
         * The type, category, mallId and period are sent as plain strings, and nothing checks them
         * against the enums above.
         */
        private String type;
        private String category;
        private String mallId;
        private String period;
        /**
         * The offset cannot be set from outside, so every request asks for the first page,
         * starting at offset 0.
         */
        private int offset = 0;

        /**
         * The field is public so callers can change it before build(); it defaults to 100 results.
         */
        public int hits = 100; // Default value

        /**
         * Constructor
         *
         * @param type      <code>String</code>
         * @param category  <code>String</code>
         * @param mallId    <code>String</code>
         * @param period    <code>String</code>
         */
        public Builder(String type, String category, String mallId, String period) {
            this.type = type;
            this.category = category;
            this.mallId = mallId;
            this.period = period;
        }

        public final GMRankingRequest build(Response.Listener<GMRankingResult> listener, Response.ErrorListener errorListener) {
            final String url = buildUrl("engine/api/GlobalShopping/ItemRanking/20151020");
            final BaseRequest.Settings settings = new BaseRequest.Settings(Method.POST, url);
            settings.setPostParam("type", type);
            settings.setPostParam("mallId", mallId);
            settings.setPostParam("category", category);
            settings.setPostParam("period", period);
            // Every parameter, numbers included, is sent as a string POST parameter.
            settings.setPostParam("offset", String.valueOf(offset));
            settings.setPostParam("hits", String.valueOf(hits));
            return new GMRankingRequest(settings, listener, errorListener);
        }
    }
}

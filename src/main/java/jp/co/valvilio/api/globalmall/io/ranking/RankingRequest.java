/*
 * Builds and parses a POST request for an item ranking. Builder gathers type, category, mall ID,
 * period and paging, and build copies them into the form parameters of a Settings object for a new
 * RankingRequest. That request's parseResponse maps the body to a RankingResult with Gson. The two
 * enums map constants to lowercase tags and back.
 */
package jp.co.valvilio.api.globalmall.io.ranking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.RaeBaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.ranking.RankingResult;

public class RankingRequest extends RaeBaseRequest<RankingResult> {

    public RankingRequest(@NonNull BaseRequest.Settings settings,
                          @Nullable Response.Listener<RankingResult> success,
                          @Nullable Response.ErrorListener error) {
        super(settings, success, error);
    }

    @Override
    public RankingResult parseResponse(String responseBody) {
        // A new Gson instance per call maps the body's JSON fields onto RankingResult; an empty
        // body yields null rather than an exception.
        return new Gson().fromJson(responseBody, RankingResult.class);
    }

    /**
     * Ranking type, current or pending.
     */
    public enum RankingType {
        /**
         * Current ranking.
         */
        CURRENT("current"),
        /**
         * Pending ranking.
         */
        PENDING("pending");

        /**
         * Lowercase value returned by toString, so RankingType.CURRENT.toString() gives "current",
         * a String the Builder's type field can take.
         */
        private String tag;

        RankingType(String tag) {
            this.tag = tag;
        }

        @Override
        public String toString() {
            return tag;
        }
    }

    /**
     * Ranking period, daily or weekly.
     */
    public enum RankingPeriod {
        /**
         * Daily ranking.
         */
        DAILY("daily"),
        /**
         * Weekly ranking.
         */
        WEEKLY("weekly");

        private String tag;

        RankingPeriod(String tag) {
            this.tag = tag;
        }

        /**
         * Finds the period whose tag matches the given key, ignoring case.
         *
         * @return the matching period, or null if there is none.
         */
        public static RankingPeriod from(String key) {
            // Compares against each tag rather than the constant name, ignoring case: "Weekly" and
            // "WEEKLY" both return WEEKLY, and a null key matches nothing because
            // equalsIgnoreCase(null) is false.
            for(RankingPeriod rankingPeriod : values()) {
                if(rankingPeriod.toString().equalsIgnoreCase(key)) {
                    return rankingPeriod;
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return tag;
        }
    }

    /**
     * RankingRequest Builder.
     */
    public static class Builder extends GMRequestBuilder<Builder> {

        /**
         * These public fields are read only when build runs, so changes made directly or through
         * setHits/setOffset count only if they happen before build.
         */
        public String type;
        public String category;
        public String mallId;
        public String period;
        public int offset = 0;
        public int hits = 100;



        /**
         * @param type The ranking type.
         * @param category The requested category.
         * @param mallId The mall ID.
         * @param period The ranking period.
         */
        public Builder(String type, String category, String mallId, String period) {

            this.type = type;
            this.category = category;
            this.mallId = mallId;
            this.period = period;
        }

        public RankingRequest build(final Response.Listener<RankingResult> successListener, Response.ErrorListener errorListener) {
            // The inherited buildUrl turns the path into the endpoint; because the request is a
            // POST, every filter below travels as a form parameter instead of in the URL.
            String endPoint = buildUrl("engine/api/GlobalShopping/ItemRanking/20151020");
            BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.POST, endPoint);
            settings.setPostParam("type", type);
            settings.setPostParam("mallId", mallId);
            settings.setPostParam("category", category);
            settings.setPostParam("period", period);
            // Form parameters are strings, so the default paging values offset 0 and hits 100 are
            // sent as "0" and "100".
            settings.setPostParam("offset", String.valueOf(offset));
            settings.setPostParam("hits", String.valueOf(hits));

            return new RankingRequest(settings, successListener, errorListener);

        }

        public Builder setHits(int hits) {
            this.hits = hits;
            return this;
        }

        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }
    }

}

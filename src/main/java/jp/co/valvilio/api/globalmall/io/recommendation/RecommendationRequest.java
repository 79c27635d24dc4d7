package jp.co.valvilio.api.globalmall.io.recommendation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.RAEConfig;
import jp.co.valvilio.api.globalmall.model.recommendation.RecommendationResult;

/**
 * GET request for recommendations related to a single item id, with the JSON reply mapped onto
 * RecommendationResult.
 */
public class RecommendationRequest extends BaseRequest<RecommendationResult> {

    /**
     * Private so that instances only come from the Builder, which fills in the endpoint and the id
     * parameter.
     */
    private RecommendationRequest(@NonNull BaseRequest.Settings settings,
                                  @Nullable Response.Listener<RecommendationResult> success,
                                  @Nullable Response.ErrorListener error) {
        super(settings, success, error);
    }

    /**
     * Converts the specified response body into a {@link RecommendationResult}.
     *
     * @param responseBody The response body to be parsed.
     * @return the parsed result.
     */
    @Override
    public RecommendationResult parseResponse(String responseBody) {
        // An empty body gives null from fromJson; invalid JSON throws instead of yielding an empty
        // result.
        return new Gson().fromJson(responseBody, RecommendationResult.class);
    }

    /**
     * Recommendation builder, use this builder for creating a {@link com.android.volley.Request} instance.
     * You should call build method for retrieving result of building process.
     */
    public static class Builder {
        public String itemId;

        /**
         * Creates an instance of builder.
         */
        public Builder(String itemId) {
            this.itemId = itemId;
        }

        /**
         * Retrieves result of building process.
         *
         * @param success  A {@link com.android.volley.Response.Listener} which will receive the parsed result.
         * @param error    A {@link com.android.volley.Response.ErrorListener} which will receive an error.
         * @return the {@link com.android.volley.Request} that has been created.
         */
        public RecommendationRequest build(@Nullable Response.Listener<RecommendationResult> success, @Nullable Response.ErrorListener error) {
            // The endpoint is the fixed RECOMMENDATION_URL from RAEConfig and is not passed
            // through a builder, unlike the ranking request.
            BaseRequest.Settings settings = new BaseRequest.Settings(Request.Method.GET, RAEConfig.RECOMMENDATION_URL);
            // The item id is the only query parameter and is passed on without a null or empty
            // check.
            settings.setGetParam("id", itemId);
            return new RecommendationRequest(settings, success, error);
        }
    }
}

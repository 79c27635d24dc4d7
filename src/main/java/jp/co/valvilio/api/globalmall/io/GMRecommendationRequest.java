package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.model.GMRecommendationResult;

import org.json.JSONException;

/**
 * GET request to a URL the caller supplies. The reply is mapped straight onto
 * GMRecommendationResult, with no status check.
 */
public class GMRecommendationRequest extends BaseRequest {

    @Override
    public final Object parseResponse(String jsonString) throws JsonSyntaxException, JSONException, VolleyError {

        final Gson gson = new Gson();
        return gson.fromJson(jsonString, GMRecommendationResult.class);

    }

    /**
     * This will pass the url and parameters in the constructor. You must invoke this via the
     * builder.
     *
     * @param settings      <code>Settings</code> The url parameters, etc..
     * @param listener      <code>Listener<GMRecommendationResult></code> the listener.
     * @param errorListener <code>ErrorListener</code>
     */
    protected GMRecommendationRequest(Settings settings, Response.Listener listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    /**
     * GMRecommendationRequest Builder
     */
    public static class Builder {
        private String url;
        private String responseType;
        private String query;
        private String sessionId;

        /**
         * Constructor
         *
         * @param url           <code>String</code>
         * @param sessionId     <code>String</code>
         * @param responseType  <code>String</code>
         * @param query         <code>String</code>
         */
        public Builder(String url, String sessionId, String responseType, String query) {
            this.url = url;
            this.responseType = responseType;
            this.query = query;
            this.sessionId = sessionId;
        }


        public final GMRecommendationRequest build(Response.Listener<GMRecommendationResult> listener, Response.ErrorListener errorListener) {

            // This builds a string and then throws it away, so it has no effect on the request.
            new StringBuilder("url --> ").append(url);
            final BaseRequest.Settings settings = new BaseRequest.Settings(Method.GET, url);
            // Parameters are sent under the short keys sid, rt and q.
            settings.setGetParam("sid", sessionId);
            settings.setGetParam("rt", responseType);
            settings.setGetParam("q", query);

            new StringBuilder("url --> ").append(settings.getGetParams().toString());
            return new GMRecommendationRequest(settings, listener, errorListener);
        }
    }
}

/*
 * Builds the mall configuration URL and parses its response into GMMallConfig. buildUrl adds the
 * mall id and the user id as path segments under the base URL, then adds the subscription key from
 * Config as a query parameter. parseResponse reads the "mallConfiguration" object and maps it with
 * Gson. It then sets tax info, latency tracking and the recommendation URL and session id by hand
 * from their own keys. Each of those steps runs only when its key is present.
 */
package jp.co.valvilio.api.globalmall.io;

import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.lang.reflect.Type;
import java.util.Map;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.model.GMMallConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GMMallConfigRequest extends BaseRequest {

    private static final String TAG = GMMallConfigRequest.class.getSimpleName();
    /**
     * Fixed when the class is initialised, from the value of Config.configUrl at that time.
     */
    private static final String BASE_URL = Config.configUrl + "/configurations/pandora/";

    /**
     * Gets the base url.
     *
     * @return <code>String</code>
     */
    public static String getBaseUrl() {
       return BASE_URL;
    }

    /**
     * Builds the full url
     *
     * @param baseUrl <code>String</code>.
     * @param mallId  <code>String</code>.
     * @param userId  <code>String</code>.
     * @return <code>String</code>.
     */
    public static String buildUrl(String baseUrl, String mallId, String userId) {
        // Example: base ".../configurations/pandora/", mall "m1" and user "u1" give
        // ".../configurations/pandora/m1/u1?subscription-key=<key>". appendPath encodes each
        // segment, so a "/" inside an id is escaped and does not add a new level.
        final Uri.Builder ub = Uri.parse(baseUrl).buildUpon();
        ub.appendPath(mallId);
        ub.appendPath(userId);
        ub.appendQueryParameter("subscription-key", Config.apiKey);
        return ub.build().toString();
    }

    @Override
    public final Object parseResponse(String rawResponse) throws JsonSyntaxException, JSONException, VolleyError {
        final JSONObject json = JSONObjectInstrumentation.init(rawResponse);

        final Gson gson = new Gson();
        // Throws JSONException if "mallConfiguration" is missing or is not an object, and the
        // exception leaves parseResponse.
        final JSONObject jsonData = json.getJSONObject("mallConfiguration");
        final GMMallConfig gmMallConfig = gson.fromJson(JSONObjectInstrumentation.toString(jsonData), GMMallConfig.class);

        // Tax info
        if (jsonData.has("taxInfo") && !jsonData.isNull("taxInfo")) {

            final JSONObject taxObject = jsonData.getJSONObject("taxInfo");
            final JSONObject message = taxObject.getJSONObject("message");
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
            // Map<String, String> instead of a raw map.
            final Type mapType = new TypeToken<Map<String, String>>() {}.getType();
            final Map<String, String> taxInfo = gson.fromJson(JSONObjectInstrumentation.toString(message), mapType);
            gmMallConfig.setTaxInfo(taxInfo);

            gmMallConfig.setShowInProductPage(taxObject.getBoolean("showInProductPage"));
        }

        // Only a value whose string form is exactly "1" turns tracking on. "0", "true" or anything
        // else turns it off, and a missing key leaves the model as Gson built it.
        if (jsonData.has("isLatencyTracked")) {
            if ("1".equals(jsonData.getString("isLatencyTracked"))) {
                gmMallConfig.setIsLatencyTracked(true);
            } else {
                gmMallConfig.setIsLatencyTracked(false);
            }
        }

        // The recommendation URL and session id are copied onto the model through their setters
        // from these exact JSON key names.
        if (jsonData.has("recommendationAPIURL")) {
            if (jsonData.getString("recommendationAPIURL") != null) {
                gmMallConfig.setRecommendationsApiUrl(jsonData.getString("recommendationAPIURL"));
            }
        }

        if (jsonData.has("recommendationsSID")) {
            if (jsonData.getString("recommendationsSID") != null) {
                gmMallConfig.setRecommendationsSid(jsonData.getString("recommendationsSID"));
            }
        }

        return gmMallConfig;
    }

    /**
     * Holds the mall id and API key as final values.
     */
    public static class Builder {

        public final String mallId;
        public final String apiKey;


        /**
         * Constructor.
         *
         * @param mallId <code>String</code>.
         * @param apiKey String
         */
        public Builder(String mallId, String apiKey) {
            this.mallId = mallId;
            this.apiKey = apiKey;
        }
    }

    /**
     * The listeners are passed straight to BaseRequest.
     */
    public GMMallConfigRequest(Settings settings, Response.Listener listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

}

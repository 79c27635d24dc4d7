/*
 * Fetches the configuration for one mall with a GET and maps the JSON reply onto GMSupportedMalls.
 * The URL is built from Config, with the mall id added as a path segment and the API key added as
 * a query parameter.
 */
package jp.co.valvilio.api.globalmall.io;

import android.net.Uri;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.globalmall.Config;
import jp.co.valvilio.api.globalmall.GMBaseRequest;
import jp.co.valvilio.api.globalmall.model.GMSupportedMalls;

import org.json.JSONException;
import org.json.JSONObject;

public class GMGetMallsRequest extends GMBaseRequest {
    private static final String TAG = GMGetMallsRequest.class.getSimpleName();
    /**
     * Built once when the class loads, so a later change to Config.configUrl does not reach this
     * URL.
     */
    private static final String pandoraConfigUrl = Config.configUrl + "/configurations/pandora/";

    /**
     * Parsing into a JSONObject first rejects a body that is not a JSON object with JSONException
     * before Gson maps it.
     */
    @Override
    public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new Gson();
        JSONObject jsonObject = JSONObjectInstrumentation.init(responseBody);
        return gson.fromJson(!(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject), GMSupportedMalls.class);
    }

    /**
     * appendPath percent-encodes mallId, so the mall id "a b" gives a path ending in "/a%20b",
     * followed by "?subscription-key=" and the key.
     */
    public GMGetMallsRequest(String mallId, Response.Listener<GMSupportedMalls> listener, Response.ErrorListener errorListener) {
        super(Method.GET, Uri.parse(pandoraConfigUrl).buildUpon().appendPath(mallId).appendQueryParameter("subscription-key", Config.apiKey).build().toString(), listener, errorListener);
    }
}

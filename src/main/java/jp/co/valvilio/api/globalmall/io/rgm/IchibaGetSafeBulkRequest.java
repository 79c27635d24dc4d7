/*
 * Sends a POST to the MemberInformation GetSafeBulk endpoint, passing the access token as a form
 * parameter, and maps the JSON reply onto IchibaGetSafeBulk. The Builder holds the token and
 * creates the settings. setToken lets a caller write a new token onto a request that was already
 * built.
 */
package jp.co.valvilio.api.globalmall.io.rgm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.RaeRequestBuilder;
import jp.co.valvilio.api.globalmall.model.rgm.IchibaGetSafeBulk;
import jp.co.valvilio.api.ichiba.util.IchibaJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IchibaGetSafeBulkRequest extends BaseRequest {
    protected IchibaGetSafeBulkRequest(Settings settings, Response.Listener<IchibaGetSafeBulk> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError {
        JSONObject rootNode = JSONObjectInstrumentation.init(response);
        // The error check runs on the parsed tree before mapping, so an error payload surfaces as
        // an exception rather than as a half-filled IchibaGetSafeBulk. The tree is then turned
        // back into text because Gson reads strings, not org.json objects.
        IchibaJsonUtils.throwIfError(rootNode);
        return new Gson().fromJson(JSONObjectInstrumentation.toString(rootNode), IchibaGetSafeBulk.class);
    }

    public void setToken(String accessToken) {
        settings.setPostParam("access_token", accessToken);
    }

    public static class Builder extends RaeRequestBuilder<Builder> {
        private final String accessToken;

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }

        public final IchibaGetSafeBulkRequest build(Response.Listener<IchibaGetSafeBulk> listener, Response.ErrorListener errorListener) {
            Settings settings = new Settings(Request.Method.POST, buildUrl("engine/api/MemberInformation/GetSafeBulk/20150218"));
            settings.setPostParam("access_token", accessToken);
            return new IchibaGetSafeBulkRequest(settings, listener, errorListener);
        }
    }
}

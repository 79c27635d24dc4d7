package jp.co.valvilio.api.ichiba.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.RaeRequestBuilder;
import jp.co.valvilio.api.ichiba.model.IchibaMemberPoints;
import jp.co.valvilio.api.ichiba.util.IchibaJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * The IchibaMemberPointsRequest requests the member's points from the API and parses them
 * into an IchibaMemberPoints.
 */
public class IchibaMemberPointsRequest extends BaseRequest {

    /**
     * Public overload that delegates to the typed constructor. The listener must accept
     * IchibaMemberPoints, since that is the object parseResponse produces.
     */
    public IchibaMemberPointsRequest(
            Settings settings,
            Response.Listener listener,
            Response.ErrorListener errorListener,
            byte marker) {
        this(settings, listener, errorListener);
    }

    /**
     * <p>Creates an instance of the IchibaMemberPointsRequest</p>
     *
     * @param settings      request settings
     * @param listener      successful callback with result object
     * @param errorListener error callback with object containing an error code and message
     */
    private IchibaMemberPointsRequest(
            Settings settings,
            Response.Listener<IchibaMemberPoints> listener,
            Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
        Gson gson = new GsonBuilder().create();
        JSONObject json = JSONObjectInstrumentation.init(responseBody);
        // The error check runs before Gson mapping, so the payload is inspected first. Only after
        // that is it turned into IchibaMemberPoints.
        IchibaJsonUtils.throwIfError(json);
        // The JSON is re-serialized to text for Gson. Fields absent from the response keep their
        // Java defaults in IchibaMemberPoints.
        return gson.fromJson(!(json instanceof JSONObject) ? json.toString() : JSONObjectInstrumentation.toString(json), IchibaMemberPoints.class);
    }

    public void setToken(String token) {
        // The token is sent as the "access_token" POST parameter on each request.
        settings.setPostParam("access_token", token);
    }

    public static class Builder extends RaeRequestBuilder<IchibaMemberPointsRequest.Builder> {
        public final String accessToken;

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }
    }
}

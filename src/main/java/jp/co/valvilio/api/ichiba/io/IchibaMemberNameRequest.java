package jp.co.valvilio.api.ichiba.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.RaeRequestBuilder;
import jp.co.valvilio.api.ichiba.model.IchibaMemberName;
import jp.co.valvilio.api.ichiba.util.IchibaJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * The IchibaMemberNameRequest requests the member's name from the API and parses it
 * into an IchibaMemberName.
 */
public class IchibaMemberNameRequest extends BaseRequest {

    /**
     * Public overload that delegates to the typed constructor. The listener must accept
     * IchibaMemberName, because parseResponse returns that type.
     */
    public IchibaMemberNameRequest(
            Settings settings,
            Response.Listener listener,
            Response.ErrorListener errorListener,
            byte marker) {
        this(settings, listener, errorListener);
    }

    /**
     * <p>Creates an instance of the IchibaMemberNameRequest</p>
     *
     * @param settings      request settings
     * @param listener      successful callback with result object
     * @param errorListener error callback with object containing an error code and message
     */
    private IchibaMemberNameRequest(
            Settings settings,
            Response.Listener<IchibaMemberName> listener,
            Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
        JSONObject json = JSONObjectInstrumentation.init(responseBody);
        // The error check runs on the parsed JSON before anything is mapped into IchibaMemberName.
        IchibaJsonUtils.throwIfError(json);
        Gson gson = new Gson();
        // The JSON text is mapped by Gson. Fields missing from the payload keep their Java
        // defaults.
        return gson.fromJson(!(json instanceof JSONObject) ? json.toString() : JSONObjectInstrumentation.toString(json), IchibaMemberName.class);
    }

    public void setToken(String token) {
        // The token goes in the "access_token" POST parameter, not in an Authorization header as
        // in the basket requests.
        settings.setPostParam("access_token", token);
    }

    public static class Builder extends RaeRequestBuilder<IchibaMemberNameRequest.Builder> {
        public final String accessToken;

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }
    }
}

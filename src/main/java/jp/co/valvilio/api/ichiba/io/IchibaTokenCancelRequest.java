/*
 * Builds a high-priority, never-cached POST to the token_cancel endpoint that sends client
 * credentials and the access token to cancel. It parses the reply as a JSON object and passes it
 * through IchibaJsonUtils.throwIfError before returning it. Callers create the request through
 * Builder, whose constructor fixes which token is sent.
 */
package jp.co.valvilio.api.ichiba.io;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.RaeRequestBuilder;
import jp.co.valvilio.api.ichiba.util.IchibaJsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IchibaTokenCancelRequest extends BaseRequest<JSONObject> {

    private IchibaTokenCancelRequest(Settings settings, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
        // Token cancellation is never served from cache and is queued ahead of normal-priority
        // requests.
        setCachingStrategy(CachingStrategy.NEVER);
        setPriority(Request.Priority.HIGH);
    }

    @Override
    public JSONObject parseResponse(String responseBody) throws JSONException, VolleyError {
        JSONObject json = new JSONObject(responseBody);
        // The check runs before the object is returned, so an error reported in the body can reach
        // the caller as an exception declared by parseResponse instead of as a normal result.
        IchibaJsonUtils.throwIfError(json);

        return json;
    }

    public static class Builder extends RaeRequestBuilder {

        /**
         * Fixed when the builder is created and sent as the access_token form field.
         */
        public final String accessToken;

        public Builder(String accessToken) {
            this.accessToken = accessToken;
        }

        public IchibaTokenCancelRequest buildRequest(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
            Settings settings = new Settings(Request.Method.POST, buildUrl("engine/token_cancel"));
            settings.setPostParam("client_id", "YOUR_CLIENT_ID");
            settings.setPostParam("client_secret", "YOUR_CLIENT_SECRET");
            settings.setPostParam("access_token", this.accessToken);

            return new IchibaTokenCancelRequest(settings, listener, errorListener);
        }
    }
}

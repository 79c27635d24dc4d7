/*
 * Requests a user's point account by POSTing the mall id with an OAuth2 authorization header, and
 * maps the JSON reply straight to GMGetPointResult with Gson. The Builder assembles the Settings
 * through GMHeaderUtils, and setToken can later replace the header value on an existing request.
 */
package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMGetPointResult;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

import org.json.JSONException;

public class GMGetPointRequest extends BaseRequest {
    private static final String TAG = GMGetPointRequest.class.getSimpleName();

    /**
     * Adds the same "OAuth2 " prefix as the Builder, so the token "abc" becomes "OAuth2 abc".
     */
    public void setToken(String token) {
        GMHeaderUtils.setAuthHeader(this.settings, "OAuth2 " + token);
    }

    public static class Builder extends GMRequestBuilder<Builder> {
        private final String authToken;
        private final String mallId;

        public Builder(String authToken, String mallId) {
            this.mallId = mallId;
            // A null token becomes "", so the header reads "OAuth2 " instead of "OAuth2 null".
            if (authToken == null) {
                authToken = "";
            }
            this.authToken = authToken;
        }

        /**
         * The mall id is sent as a POST parameter, not in the URL.
         */
        public final GMGetPointRequest build(Response.Listener<GMGetPointResult> listener, Response.ErrorListener errorListener) {
            BaseRequest.Settings settings = GMHeaderUtils.createSettings(Method.POST, buildUrl("engine/api/GlobalPoint/GetAccount/20140226"), "OAuth2 " + this.authToken);
            settings.setPostParam("mallId", this.mallId);
            return new GMGetPointRequest(settings, listener, errorListener, (byte) 0);
        }
    }

    @Override
    public final Object parseResponse(String responseBody) throws JsonSyntaxException, JSONException, VolleyError {
        // There is no status check: any JSON reply is mapped field by field, and a body that is
        // not valid JSON throws JsonSyntaxException.
        return new Gson().fromJson(responseBody, GMGetPointResult.class);
    }

    /**
     * Package-private entry used by the Builder; the byte argument only selects this overload.
     */
    GMGetPointRequest(BaseRequest.Settings settings, Response.Listener listener, Response.ErrorListener errorListener, byte b) {
        this(settings, listener, errorListener);
    }

    private GMGetPointRequest(BaseRequest.Settings settings, Response.Listener<GMGetPointResult> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }
}

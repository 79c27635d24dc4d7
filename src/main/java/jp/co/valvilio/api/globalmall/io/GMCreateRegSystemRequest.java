package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMCreateRegSystemResult;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

import org.json.JSONException;

/**
 * The Rae Regsystem API Request class.
 *
 */
public class GMCreateRegSystemRequest extends BaseRequest<GMCreateRegSystemResult> {

    /**
     * GMCreateRegSystemRequest request Builder class.
     */
    public static class Builder extends GMRequestBuilder<Builder> {

        /**
         * The API's endpoint path.
         */
        public static final String endpointPath = "engine/api/GlobalMemberInformation/CreateRegsystem";

        /**
         * The token.
         */
        public final String token;

        /**
         * The mall id .
         */
        public final String mallId;

        /**
         * Creates the Builder object.
         *
         * @param token  the user login token
         * @param mallId the user mall id
         */
        public Builder(String token, String mallId) {
            // A null token becomes empty, so the header below reads "OAuth2 " instead of "OAuth2
            // null".
            if (token == null) {
                token = "";
            }
            this.token = token;
            this.mallId = mallId;
        }

        /**
         * Creates the request object.
         *
         * @param listener      the result listener.
         * @param errorListener the error listener.
         * @return the request object.
         */
        public GMCreateRegSystemRequest build(Response.Listener<GMCreateRegSystemResult> listener,
                                              Response.ErrorListener errorListener) {

            // The token is sent in the authorization header with an "OAuth2 " prefix, not as a
            // post parameter.
            Settings settings = GMHeaderUtils.buildSettings(Request.Method.POST,
                    buildUrl(endpointPath), "OAuth2 " + token);
            // mallId is sent as given, null included; only the token gets a null guard.
            settings.setPostParam("mallId", mallId);
            return new GMCreateRegSystemRequest(settings, listener, errorListener);
        }
    }

    @Override
    public GMCreateRegSystemResult parseResponse(String response) throws JSONException, VolleyError {
        GMCreateRegSystemResult result;
        Gson gson = new Gson();
        // Gson fills only fields that match the JSON, and malformed JSON throws instead of
        // returning a partial result.
        result = gson.fromJson(response, GMCreateRegSystemResult.class);
        return result;
    }

    /**
     * Creates the request object.
     *
     * @param settings      the request settings.
     * @param listener      the result listener.
     * @param errorListener the error listener.
     */
    private GMCreateRegSystemRequest(Settings settings,
                                     Response.Listener<GMCreateRegSystemResult> listener,
                                     Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);

    }
}

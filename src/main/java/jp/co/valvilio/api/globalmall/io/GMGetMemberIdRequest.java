package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMGetMemberIdResult;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

import org.json.JSONException;

/**
 * The GetMemberId API Request class.
 *
 */
public class GMGetMemberIdRequest extends BaseRequest<GMGetMemberIdResult> {

    /**
     * GMGetMemberIdRequest request Builder class.
     */
    public static class Builder extends GMRequestBuilder<Builder> {

        /**
         * The API's endpoint path.
         */
        public static final String endpointPath = "engine/api/GlobalMemberInformation/GetMemberId/20151217";

        /**
         * The token.
         */
        public final String token;

        /**
         * Creates the Builder object.
         *
         * @param token the user login token
         */
        public Builder(String token) {
            // No null guard here, unlike the other builders, so a null token is sent as "OAuth2
            // null".
            this.token = token;
        }

        /**
         * Creates the request object.
         *
         * @param listener      the result listener.
         * @param errorListener the error listener.
         * @return the request object.
         */
        public GMGetMemberIdRequest build(Response.Listener<GMGetMemberIdResult> listener,
                                          Response.ErrorListener errorListener) {

            // A POST with no body parameters; the token is the only input and travels in the
            // header.
            Settings settings = GMHeaderUtils.buildSettings(Request.Method.POST,
                    buildUrl(endpointPath), "OAuth2 " + token);
            return new GMGetMemberIdRequest(settings, listener, errorListener);
        }
    }

    @Override
    public GMGetMemberIdResult parseResponse(String response) throws JSONException, VolleyError {
        Gson gson = new Gson();
        // Gson maps the whole response body straight onto the result type.
        return gson.fromJson(response, GMGetMemberIdResult.class);
    }

    /**
     * Creates the request object.
     *
     * @param settings      the request settings.
     * @param listener      the result listener.
     * @param errorListener the error listener.
     */
    private GMGetMemberIdRequest(Settings settings,
                                 Response.Listener<GMGetMemberIdResult> listener,
                                 Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }
}

package jp.co.valvilio.api.globalmall.io;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMGetNameResult;
import jp.co.valvilio.api.globalmall.utils.GMHeaderUtils;

import org.json.JSONException;

/**
 * The GetName API Request class.
 *
 */
public class GMGetNameRequest extends BaseRequest<GMGetNameResult> {

    /**
     * GMGetNameRequest request Builder class.
     */
    public static class Builder extends GMRequestBuilder<Builder> {

        /**
         * The API's endpoint path.
         */
        public static final String API_PATH = "engine/api/GlobalMemberInformation/GetName/20140819";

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
            // A null token becomes empty so the header does not carry the text "null".
            if (token == null) {
                token = "";
            }
            this.token = token;
        }

        /**
         * Creates the request object.
         *
         * @param listener      the result listener.
         * @param errorListener the error listener.
         * @return the request object.
         */
        public GMGetNameRequest build(Response.Listener<GMGetNameResult> listener,
                                      Response.ErrorListener errorListener) {

            // Unlike the other builders here, this one sets the content type to form encoding
            // explicitly.
            Settings settings = GMHeaderUtils.buildSettingsWithContentType(Request.Method.POST,
                    buildUrl(API_PATH), "OAuth2 " + token, "application/x-www-form-urlencoded");
            return new GMGetNameRequest(settings, listener, errorListener);
        }
    }

    @Override
    public GMGetNameResult parseResponse(String response) throws JSONException, VolleyError {
        Gson gson = new Gson();
        // The whole response body is mapped onto the result; unknown fields are ignored by Gson.
        return gson.fromJson(response, GMGetNameResult.class);
    }

    /**
     * Creates the request object.
     *
     * @param settings      the request settings.
     * @param listener      the result listener.
     * @param errorListener the error listener.
     */
    private GMGetNameRequest(Settings settings,
                             Response.Listener<GMGetNameResult> listener,
                             Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }
}

/*
 * Requests an access token by posting a username and password to the engine/gtoken endpoint. The
 * nested Builder collects the credentials, client values and scope, and build() copies them into
 * form fields. On success, parseResponse maps the JSON body onto a GMTokenResult with Gson. On
 * failure, parseNetworkError checks 4xx server errors so that a rejected grant reaches the error
 * listener as an AuthFailureError rather than a generic ServerError.
 */
package jp.co.valvilio.api.globalmall.io;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMTokenResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class used to get access token by authorizing the user with username and password. This will
 * return the token information that is needed in order to call the REST APIs.
 */
public class GMTokenRequest extends BaseRequest<GMTokenResult>{

    public static class Builder extends GMRequestBuilder<Builder> {

        public final String username;
        public final String password;
        public String scope;
        public final String grantType;
        public final String refreshToken;
        public String clientId = "YOUR_CLIENT_ID";
        public String clientSecret = "YOUR_CLIENT_SECRET";
        public String mallId;
        public String loginRoute;
        /**
         * When true, build() puts the 90days@Access scope in front of the scope list; the
         * two-argument constructor turns it on.
         */
        public boolean prependAccessScope;

        /**
         * Adds the mall and login route, which the two-argument form leaves null; they are sent as
         * mall_id and login_route.
         */
        public Builder(String userName, String password, String mallId, String loginRoute) {
            this(userName, password) ;
            this.mallId = mallId;
            this.loginRoute = loginRoute;
        }

        public Builder(String userName, String password) {
            super();
            this.username = userName;
            this.password = password;
            this.scope =   "memberinfo_read_name,memberinfo_read_info,gecp_info,gecp_cart,gecp_bookmark_read,gecp_bookmark_update,gecp_point_read,gecp_regsystem_create,gecp_member_update,ichibashop_basket,pnp_android_register,pnp_android_unregister,pnp_android_denytype_check,pnp_android_denytype_update,idinfo_read_encrypted_easyid,idinfo_read_memberid,global_mobile_bff,pnp_common_getunreadcount,pnp_common_pushedhistory,pnp_common_sethistorystatus";
            this.grantType = "global_id";
            // Neither constructor sets a refresh token, so refresh_token is always passed as null.
            this.refreshToken=null;
            this.prependAccessScope = true;
        }

        public GMTokenRequest build(Response.Listener<GMTokenResult> listener, Response.ErrorListener errorListener) {
            String url = buildUrl("engine/gtoken");
            BaseRequest.Settings set = new BaseRequest.Settings(Request.Method.POST, url);
            // The result is written back into scope, so each further build() on the same builder
            // adds the prefix again.
            if (prependAccessScope) {
                scope = "90days@Access,"+scope;
            }
            set.setPostParam("client_id", clientId);
            set.setPostParam("mall_id", mallId);
            set.setPostParam("client_secret", clientSecret);
            set.setPostParam("username", username);
            set.setPostParam("password", password);
            set.setPostParam("scope", scope);
            set.setPostParam("grant_type", grantType);
            set.setPostParam("refresh_token", refreshToken);
            set.setPostParam("login_route", loginRoute);
            return new GMTokenRequest(set, listener, errorListener);
        }
    }

    /**
     * A null or empty body yields an empty GMTokenResult instead of going to Gson; otherwise Gson
     * maps the JSON fields onto a new result.
     */
    @Override
    public GMTokenResult parseResponse(String response) throws JSONException, VolleyError {
        GMTokenResult result = new GMTokenResult();
        if (TextUtils.isEmpty(response)) {
            return result;
        }
        Gson gson = new Gson();
        result = gson.fromJson(response, GMTokenResult.class);
        return result;
    }

    /**
     * Replace client errors with an "invalid_grant" body by auth failure errors
     * @param error volley error
     * @return the error to deliver
     */
    @Override
    public VolleyError parseNetworkError(VolleyError error) {
        // Only server errors that carry a response are examined; every other error type passes
        // through unchanged.
        if (error instanceof ServerError && error.networkResponse != null) {
            final int code = error.networkResponse.statusCode;
            // The range is inclusive, so 400 and 499 are checked, while a 500 is returned as is.
            if (code >= 400 && code <= 499) {
                try {
                    // if the code is auth failure, convert to authfailureerror
                    JSONObject jo = new JSONObject(new String(error.networkResponse.data,
                            StandardCharsets.UTF_8));
                    // For example, a 400 with body {"error":"invalid_grant"} becomes an
                    // AuthFailureError wrapping the same response, while
                    // {"error":"invalid_client"} keeps the ServerError. A body that is not JSON or
                    // lacks the error field throws and falls to the catch.
                    if (jo.getString("error").equals("invalid_grant")) {
                        error = new AuthFailureError(error.networkResponse);
                    }
                } catch (Exception jsonEx) {
                    // ignore, just return the original error
                }
            }
        }
        return error;
    }

    private GMTokenRequest(BaseRequest.Settings settings, Response.Listener<GMTokenResult> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }
}

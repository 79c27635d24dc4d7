/*
 * Exchanges a bearer token for an account token. The body posts the given parameters as JSON, the
 * header carries the bearer access token, and the reply is read as a USATokenResponse. Errors in
 * the reply become a VolleyError carrying a small error JSON, and an unsuccessful result becomes
 * AuthFailureError. A 4xx network error whose body says "invalid_grant" is also mapped to
 * AuthFailureError. On success the refresh token and expiry are copied onto the result from the
 * bearer token.
 */
package jp.co.valvilio.api.globalmall.io.usa;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.usa.BearerTokenResult;
import jp.co.valvilio.api.globalmall.model.usa.USATokenError;
import jp.co.valvilio.api.globalmall.model.usa.USATokenResponse;
import jp.co.valvilio.api.globalmall.model.usa.USATokenResult;

import org.json.JSONException;
import org.json.JSONObject;

public class USATokenRequest extends BaseRequest {
    private BearerTokenResult tokenResult;
    /**
     * LinkedHashMap keeps the caller's parameter order, and Gson follows that order when writing
     * the body.
     */
    private Map<String, String> bodyParams = new LinkedHashMap<>();

    private USATokenRequest(final Map<String, String> params, BearerTokenResult bearerTokenResult,
                                final Response.Listener<USATokenResult> callback,
                                final Response.ErrorListener errorCallback) {
        super(Method.POST, "https://api.shop.example/Integrations/AccountServices/", callback, errorCallback);
        bodyParams.putAll(params);
        tokenResult = bearerTokenResult;
    }

    @Override
    public final Object parseResponse(final String response) throws JsonSyntaxException, JSONException, VolleyError {
        USATokenResult result = new USATokenResult();
        final Gson gson = new Gson();
        if(!TextUtils.isEmpty(response)) {
            final USATokenResponse tokenResponse = gson.fromJson(response, USATokenResponse.class);
            if(tokenResponse != null) {
                // Listed errors are checked before the success flag, so a reply that has both is
                // reported through its first error.
                result = tokenResponse.getResponse();
                final ArrayList<USATokenError> tokenErrorList = tokenResponse.getErrors();
                if (tokenErrorList != null && tokenErrorList.size() > 0) {
                    // The error code goes into the JSON unquoted and also serves as the status
                    // code; for example, code 401 with description "bad" gives {"error" : 401,
                    // "error_description" : "bad"}.
                    String error = "{\"error\" : " + tokenErrorList.get(0).getErrorCode() + ", \"error_description\" : \"" +
                            tokenErrorList.get(0).getErrorDescription() + "\"}";
                    throw new VolleyError(new NetworkResponse(tokenErrorList.get(0).getErrorCode(), error.getBytes(), null, false));
                }

                if (result != null && !result.success) {
                    // Uses the same "invalid_grant" text that parseNetworkError looks for in 4xx
                    // error bodies.
                    throw new AuthFailureError("invalid_grant");
                }
            }
            // Refresh token and expiry are taken from the bearer token result passed in,
            // overwriting whatever the reply held.
            result.setRefreshToken(tokenResult.getRefreshToken());
            result.setExpiresIn(tokenResult.getExpiresIn());
        }
        return result;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        JSONObject jsonReq = new JSONObject();
        byte[] bs = null;
        try {
            final Gson gson = new Gson();
            if(bodyParams != null) {
                jsonReq = JSONObjectInstrumentation.init(gson.toJson(bodyParams));
            }
            final String jsonReqString = !(jsonReq instanceof JSONObject) ? jsonReq.toString()
                    : JSONObjectInstrumentation.toString(jsonReq);
            bs = jsonReqString.getBytes("utf-8");
        } catch (Exception ignored) {
        }

        // Null is returned if serialization fails, because the exception is dropped.
        return bs;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headerParams = new HashMap<>();
        // Each call reads the access token from the BearerTokenResult, so that object must not be
        // null when the request is sent.
        headerParams.put("Authorization", "Bearer " + tokenResult.getAccessToken());
        headerParams.put("Accept", "application/json");
        headerParams.put("Accept-Encoding", "gzip, deflate");
        headerParams.put("Cookie", "rakAppView=1");
        return headerParams;
    }

    @Override
    protected final VolleyError parseNetworkError(final VolleyError volleyError) {
        // A 4xx server error carrying "invalid_grant" is reported as an authentication failure
        if ( volleyError instanceof ServerError && volleyError.networkResponse != null ) {
            if ( volleyError.networkResponse.statusCode >= 400 && volleyError.networkResponse.statusCode <= 499 ) {
                try {
                    final String res = new String(volleyError.networkResponse.data, "UTF-8");
                    final JSONObject jsonObject = JSONObjectInstrumentation.init(res);
                    // A body that is not JSON or has no "error" key throws inside the try and
                    // falls through, so the original error is returned; 5xx codes and other error
                    // types are never converted.
                    if(jsonObject.getString("error").equals("invalid_grant")) {
                        return new AuthFailureError(volleyError.networkResponse);
                    }
                } catch (Exception ignored) {
                }
            }
        }

        return volleyError;
    }

    public static class Builder extends GMRequestBuilder<Builder> {
        /**
         * The builder keeps the bearer token and the client values as public mutable fields.
         */
        public BearerTokenResult tokenResult;
        public String clientId;
        public String redirectUri;

        public Builder(final BearerTokenResult tokenResult, String clientId, String redirectUri) {
            this.tokenResult = tokenResult;
            this.clientId = clientId;
            this.redirectUri = redirectUri;
        }
    }
}

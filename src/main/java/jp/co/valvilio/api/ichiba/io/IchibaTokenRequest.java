/*
 * Requests an access token from the engine/token endpoint with a form POST and maps the JSON reply
 * onto IchibaSession using Gson. A 4xx ServerError whose body carries an OAuth-style error is
 * turned into a more specific error. The Builder assembles the form fields, including a fresh
 * random _tcunit value for each build, and then wraps them in this request.
 */
package jp.co.valvilio.api.ichiba.io;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.io.RaeRequestBuilder;
import jp.co.valvilio.api.ichiba.model.IchibaSession;
import jp.co.valvilio.api.ichiba.util.IchibaException;

import org.json.JSONException;
import org.json.JSONObject;

public class IchibaTokenRequest extends BaseRequest<IchibaSession> {

    private IchibaTokenRequest(Settings settings, Response.Listener<IchibaSession> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
        setCachingStrategy(CachingStrategy.NEVER);
        setPriority(Request.Priority.HIGH);
    }

    @Override
    public IchibaSession parseResponse(String response) throws JSONException, VolleyError {
        // A fresh Gson instance is built on each call, and fields are matched by the serialized
        // names on IchibaSession.
        return new GsonBuilder().create().fromJson(response, IchibaSession.class);
    }

    @Override
    public VolleyError parseNetworkError(VolleyError error) {

        VolleyError volleyError = error;

        if (error instanceof ServerError) {
            NetworkResponse networkResponse = error.networkResponse;

            if (networkResponse != null) {
                int rc = networkResponse.statusCode;

                if (rc >= 400 && rc <= 499) {

                    try {
                        // The body is decoded as UTF-8. A non-JSON body, a missing "error" or
                        // "error_description" key, or null data throws here and is caught below,
                        // which leaves the original error in place.
                        final JSONObject jObject = new JSONObject(new String(error.networkResponse.data, StandardCharsets.UTF_8));
                        if (jObject.getString("error").equals("invalid_grant")) {
                            volleyError = new AuthFailureError(jObject.getString("error_description"));
                        } else {
                            volleyError = new IchibaException(jObject.getString("error"), jObject.getString("error_description"));
                        }
                    } catch (final Exception e) {
                        // keep the original error when the body is not the expected JSON
                    }
                }
            }
        }

        return volleyError;
    }

    public static class Builder extends RaeRequestBuilder {

        /**
         * Set only by the constructor, which always chooses client_credentials.
         */
        public final String grantType;
        public final String username = null;
        public final String password = null;
        public final String refreshToken = null;
        /**
         * Left null unless setScope is called, and passed to the form as it stands.
         */
        public String scope;

        public Builder() {
            this.grantType = "client_credentials";
        }

        public IchibaTokenRequest buildRequest(Response.Listener<IchibaSession> listener, Response.ErrorListener errorListener) {
            Settings settings = new Settings(Request.Method.POST, buildUrl("engine/token"));

            settings.setPostParam("client_id", "YOUR_CLIENT_ID");
            settings.setPostParam("client_secret", "YOUR_CLIENT_SECRET");
            settings.setPostParam("grant_type", this.grantType);
            settings.setPostParam("scope", this.scope);
            // A new random UUID is generated on every buildRequest call, so two requests built
            // from the same builder still differ in this field.
            settings.setPostParam("_tcunit", UUID.randomUUID().toString());

            // Adds the fields each grant type needs: username and password for "password", and
            // refresh_token for "refresh_token". client_credentials adds nothing beyond the common
            // fields.
            switch (this.grantType) {
                case "password":
                    settings.setPostParam("username", this.username);
                    settings.setPostParam("password", this.password);
                    break;
                case "refresh_token":
                    settings.setPostParam("refresh_token", this.refreshToken);
                    break;
                default:
                    // client_credentials
                    break;
            }

            return new IchibaTokenRequest(settings, listener, errorListener);
        }

        /**
         * Returns this builder so that calls can be chained before buildRequest.
         */
        public Builder setScope(String scope) {
            this.scope = scope;

            return this;
        }
    }
}

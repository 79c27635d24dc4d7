/*
 * Logs in through a web form and turns the cookies from the reply into a GMWebSession tied to the
 * request URL. handleNetworkResponse builds the session from the response cookies before handing
 * off to the base class. parseResponse then returns that session, or throws AuthFailureError when
 * the body is exactly "Invalid Login". A 302 redirect that Volley reports as an error is routed
 * back through handleNetworkResponse and delivered as a success. Only NetworkResponseWithCookies
 * carries the cookies this needs.
 */
package jp.co.valvilio.api.globalmall.io.usa;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.ExtendedNetwork;
import jp.co.valvilio.api.common.NetworkResponseWithCookies;
import jp.co.valvilio.api.common.io.CookieableRequest;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMWebSession;

import org.json.JSONException;

public class USAWebLoginRequest extends BaseRequest implements CookieableRequest {

    private static final String TAG = USAWebLoginRequest.class.getSimpleName();

    /**
     * Stays null until handleNetworkResponse sets it, so parseResponse and the 302 path return
     * null if that step has not run for this request.
     */
    private GMWebSession session = null;

    /**
     * Login inputs are public final fields fixed at construction.
     */
    public static class Builder extends GMRequestBuilder<Builder> {
        public final String username;
        public final String password;
        public final String mallId;
        public final String returnUrl;
        public final String accessToken;

        public Builder(String username, String password, String mallId, String returnUrl,
                       String accessToken) {
            this.password = password;
            this.username = username;
            this.mallId = mallId;
            this.returnUrl = returnUrl;
            this.accessToken = accessToken;
        }
    }

    private USAWebLoginRequest(Settings settings, Response.Listener<GMWebSession> listener,
                               Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError {
        // Only this exact body counts as a failed login; any other body, including an empty one,
        // returns the session.
        if ("Invalid Login".equals(response)) {
            throw new AuthFailureError("Authentication is failed for some reason.");
        }
        return session;
    }

    /**
     * A 302 redirect arrives here as an error; it is handled as a successful login response.
     */
    @Override
    public final void handleError(final VolleyError error) {
        // Without a network response there is no status or cookies to read, so the error goes to
        // the default handling.
        if (error.networkResponse != null && error.networkResponse.statusCode == 302) {
            try {
                // Builds the session from the redirect's cookies; if those cookies are not
                // available, the VolleyError thrown here goes to the default error path instead of
                // the listener.
                handleNetworkResponse(error.networkResponse);
                deliverResponse(session);
            } catch (VolleyError e) {
                e.printStackTrace();
                super.handleError(e);
            }
        } else {
            super.handleError(error);
        }
    }

    @Override
    protected final void handleNetworkResponse(NetworkResponse response) throws VolleyError {
        if (response instanceof NetworkResponseWithCookies) {
            final NetworkResponseWithCookies responseWithCookies = (NetworkResponseWithCookies) response;
            // Set before the super call so that anything parsed there sees the new session.
            session = new GMWebSession(responseWithCookies.getCookies(), Uri.parse(getUrl()));
            super.handleNetworkResponse(response);
        } else {
            throw new VolleyError("Header information not available! Make sure to execute via " + ExtendedNetwork.class.getCanonicalName());
        }
    }
}

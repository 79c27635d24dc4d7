/*
 * Performs a web login and treats a 302 redirect as success. The 302 arrives through deliverError,
 * which runs processResponse on that response and then delivers the captured GMWebSession to the
 * success listener. processResponse needs a NetworkResponseWithCookies, which its error message
 * ties to running through ExtendedNetwork, and it also requires an "rll" cookie among those
 * cookies. parseResponse only returns the session field, so it yields null until processResponse
 * has succeeded.
 */
package jp.co.valvilio.api.globalmall.io;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;

import java.net.HttpURLConnection;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.ExtendedNetwork;
import jp.co.valvilio.api.common.NetworkResponseWithCookies;
import jp.co.valvilio.api.common.io.CookieableRequest;
import jp.co.valvilio.api.common.model.Cookie;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.GMWebSession;

import org.json.JSONException;

/**
 * GMWebLoginRequest
 * Logs in via web and keeps the session cookies returned by the redirect.
 */

public class GMWebLoginRequest extends BaseRequest implements CookieableRequest {

    private static final String TAG = GMCreateRakutenIDRequest.class.getSimpleName();
    private GMWebSession session = null;

    private GMWebLoginRequest(Settings settings, Response.Listener<GMWebSession> listener,
                             Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    @Override
    public final Object parseResponse(String rawResponse)
            throws JsonSyntaxException, JSONException, VolleyError {
        return session;
    }

    @Override
    public final void deliverError(VolleyError error) {
        // Any other status, or an error that carries no network response, goes to the error
        // listener unchanged.
        if (error.networkResponse != null
                && error.networkResponse.statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
            try {
                // If cookies are unavailable or lack rll, processResponse throws, and that error
                // replaces the 302 on its way to the error listener.
                processResponse(error.networkResponse);
                deliverResponse(session);
            } catch (VolleyError volleyError) {
                volleyError.printStackTrace();
                super.deliverError(volleyError);
            }
        } else {
            super.deliverError(error);
        }
    }

    @Override
    protected final void processResponse(NetworkResponse response) throws VolleyError {
        GMWebSession webSession;
        if (response instanceof NetworkResponseWithCookies) {
            // The session keeps every returned cookie together with the request URL parsed as a
            // Uri.
            webSession = new GMWebSession(((NetworkResponseWithCookies) response).getCookies(),
                    Uri.parse(getUrl()));
        } else {
            throw new VolleyError("Header information not available! Make sure to execute via " +
                    ExtendedNetwork.class.getCanonicalName());
        }
        Cookie gmTicket = null;
        // The loop only checks that at least one cookie named rll exists; the cookie is not kept
        // apart from the session.
        for (Cookie cookie : webSession.cookies) {
            if ("rll".equals(cookie.getName())) {
                gmTicket = cookie;
                break;
            }
        }
        if (gmTicket == null) {
            throw new AuthFailureError("rll cookie not set");
        }
        // Assigned only after both checks pass, so a failed login leaves the previous session
        // value in place.
        session = webSession;
        super.processResponse(response);
    }

    public static class Builder extends GMRequestBuilder<Builder> {

        public final Uri uri;
        public final String mallId;
        public final String returnUrl;

        public Builder(Uri uri, String mallId, String returnUrl) {
            this.uri = uri;
            this.mallId = mallId;
            this.returnUrl = returnUrl;
        }
    }
}

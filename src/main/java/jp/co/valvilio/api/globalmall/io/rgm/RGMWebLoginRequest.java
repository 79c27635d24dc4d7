/*
 * Logs in to a web service and turns the reply's cookies into an RGMWebSession.
 * handleNetworkResponse builds the session and requires both the Rb and Rz cookies to be present.
 * parseResponse returns that stored session, so it depends on handleNetworkResponse having run
 * first. A 302 reply, which reaches deliverError, is handled the same way and delivered as
 * success, and responses must come through ExtendedNetwork so that cookies are available.
 */
package jp.co.valvilio.api.globalmall.io.rgm;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;

import java.util.Locale;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.ExtendedNetwork;
import jp.co.valvilio.api.common.NetworkResponseWithCookies;
import jp.co.valvilio.api.common.io.CookieableRequest;
import jp.co.valvilio.api.globalmall.model.rgm.RGMWebSession;

import org.json.JSONException;

public class RGMWebLoginRequest extends BaseRequest implements CookieableRequest {

    private static final String TAG = RGMWebLoginRequest.class.getSimpleName();
    /**
     * Null until a response carrying both required cookies has been handled.
     */
    private RGMWebSession session = null;

    public static class Builder {
        public final String loginId;
        public final String password;
        public String language;
        public String returnUrl;
        public String callbackUrl;

        public Builder(String username, String password, String magickey) {
            this.loginId = username;
            this.password = password;
            // language defaults to the language code of the device locale, for example "en". The
            // third constructor argument is stored as returnUrl.
            this.language = Locale.getDefault().getLanguage();
            this.returnUrl = magickey;
        }
    }

    public RGMWebLoginRequest(Settings settings, Response.Listener listener, Response.ErrorListener errorListener, byte ignored) {
        this(settings, listener, errorListener);
    }

    private RGMWebLoginRequest(Settings settings, Response.Listener<RGMWebSession> listener, Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
    }

    /**
     * @{@inheritDoc}
     */
    @Override
    public final void deliverError(VolleyError error) {
        // If capturing cookies from the 302 fails, the stack trace is printed and that new error,
        // not the original 302, goes to the error listener.
        if (error.networkResponse != null && error.networkResponse.statusCode == 302) {
            try {
                handleNetworkResponse(error.networkResponse);
                deliverResponse(session);
            } catch (VolleyError volleyError) {
                volleyError.printStackTrace();
                super.deliverError(volleyError);
            }

        } else {
            super.deliverError(error);
        }
    }

    /**
     * @inheritDoc
     */
    @Override
    public final Object parseResponse(String response) throws JsonSyntaxException, JSONException, VolleyError {
        return session;
    }

    /**
     * @inheritDoc
     */
    @Override
    protected final void handleNetworkResponse(NetworkResponse response) throws VolleyError {
        if (response instanceof NetworkResponseWithCookies) {
            RGMWebSession session = new RGMWebSession(((NetworkResponseWithCookies) response).getCookies(), Uri.parse(getUrl()));
            // AuthFailureError is a VolleyError, so a missing cookie rejects the response. The
            // field is assigned only after both checks pass, so a rejected response does not
            // replace an earlier session.
            if (session.findCookie("Rb") == null)
                throw new AuthFailureError("Rb cookie not set");
            if (session.findCookie("Rz") == null)
                throw new AuthFailureError("Rz cookie not set");
            this.session = session;
        } else {
            throw new VolleyError("Header information not available! Make sure to execute via " + ExtendedNetwork.class.getCanonicalName());
        }

        super.handleNetworkResponse(response);
    }

}

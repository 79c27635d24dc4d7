package jp.co.valvilio.api.globalmall.io;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import jp.co.valvilio.api.BaseRequest;
import jp.co.valvilio.api.common.ExtendedNetwork;
import jp.co.valvilio.api.common.NetworkResponseWithCookies;
import jp.co.valvilio.api.common.io.CookieableRequest;
import jp.co.valvilio.api.common.model.Cookie;
import jp.co.valvilio.api.globalmall.io.builder.GMRequestBuilder;
import jp.co.valvilio.api.globalmall.model.WebViewSession;

import org.json.JSONException;

/**
 * Request for signin via the website. The session is taken from the rll and rsl cookies of
 * the response.
 */
public class WebLoginRequest extends BaseRequest<WebViewSession> implements CookieableRequest {

    public WebViewSession session = null;

    @Override
    public void handleResponse(NetworkResponse response) throws VolleyError {
        // The cookies can only be read from NetworkResponseWithCookies, so any other response type
        // fails straight away.
        if (!(response instanceof NetworkResponseWithCookies)) throw new VolleyError(
                "Header information not available! Make sure to execute via "
                        + ExtendedNetwork.class.getCanonicalName());
        Uri uri = Uri.parse(getUrl());
        String host = uri.getHost();
        WebViewSession session = new WebViewSession(((NetworkResponseWithCookies)response)
                .getCookies(), uri);
        // Both cookies are looked up under the host of the request URL, so cookies scoped to other
        // hosts are not counted.
        Cookie rll = session.findCookie(host, "rll");
        Cookie rsl = session.findCookie(host, "rsl");
        // Both cookies must be present and unexpired. If either is missing or expired, an auth
        // failure is thrown and session is left unchanged.
        boolean success = rll != null && rsl != null && !rll.isExpired() && !rsl.isExpired();
        if (!success) {
            throw new AuthFailureError("rll or rsl cookie not set");
        }
        // The session must be stored before super.handleResponse, because parseResponse returns
        // this field and ignores the body.
        this.session = session;
        super.handleResponse(response);
    }

    @Override
    public WebViewSession parseResponse(String response) throws JSONException,
            VolleyError {
        return this.session;
    }

    @Override
    public void deliverError(VolleyError error) {
        VolleyError result = error;
        // A 302 reaches this method as an error. The redirect is tried as a successful login
        // first; if that fails, the failure it raises is reported instead of the original error.
        if (error.networkResponse != null && error.networkResponse.statusCode == 302) {
            // a redirect may still carry the session cookies
            try {
                handleResponse(error.networkResponse);
                // This delivers the session to the success listener and skips the error listener
                // entirely.
                deliverResponse(session);
                return;
            } catch (VolleyError e) {
                // just keep going and report the error
                result = e;
            }
        }
        super.deliverError(result);
    }

    private WebLoginRequest(BaseRequest.Settings settings, Response.Listener<WebViewSession> listener,
                            Response.ErrorListener errorListener) {
        super(settings, listener, errorListener);
        // These headers are set on settings after super() has already used it. Whether they reach
        // the request depends on BaseRequest.
        settings.setHeader("accept", "*/*");
        settings.setHeader("accept-encoding", "gzip");
        // set the timeout to 1 minute
        setRetryPolicy(new DefaultRetryPolicy(60000, 1, 1f));
    }

    /**
     * Builder for the web login
     */
    public static class Builder extends GMRequestBuilder<Builder> {
        public final Uri baseUri;
        public final String username;
        public final String password;

        public String cookie;

        /**
         * Builds request to sign in via web
         * @param baseUri final base uri for the website
         * @param username username
         * @param password password
         * @param cookie cookie header to send with the request, may be null
         */
        public Builder(Uri baseUri, String username, String password, String cookie) {
            this.baseUri = baseUri;
            this.username = username;
            this.password = password;
            this.cookie = cookie;
        }

        /**
         * Creates a WebLoginRequest.
         * @param listener when response success
         * @param errorListener on error
         * @return request
         */
        public WebLoginRequest build(Response.Listener<WebViewSession> listener, Response.ErrorListener
                errorListener) {
            // path() replaces any path already on baseUri; it does not append to it.
            Uri.Builder uri = baseUri.buildUpon().path("member/signin/native");
            String url = uri.build().toString();
            Settings set = new Settings(Method.POST, url);
            set.setPostParam("username", username);
            set.setPostParam("password", password);
            set.setPostParam("service_id", "NATIVE");

            // If the user passed in a cookie, add it to the request.
            if (cookie != null) {
                // The caller's cookie string is sent exactly as given.
                set.setHeader("Cookie", cookie);
            }
            return new WebLoginRequest(set, listener, errorListener);
        }
    }
}

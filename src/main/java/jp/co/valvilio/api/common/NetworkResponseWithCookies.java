package jp.co.valvilio.api.common;

import com.android.volley.NetworkResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.valvilio.api.common.model.Cookie;

import org.apache.http.Header;

/**
 * Extends default {@link com.android.volley.NetworkResponse} by adding support for parsing
 * "Set-Cookie" header.
 */
public class NetworkResponseWithCookies extends NetworkResponse {

    /**
     * Keyed by lower-cased cookie name, so a later cookie with the same name in any letter case
     * replaces the earlier one.
     */
    public Map<String, Cookie> cookieMap = new HashMap<>();

    /**
     * Creates the response and extracts cookies from its "Set-Cookie" headers.
     */
    @Deprecated
    public NetworkResponseWithCookies(int statusCode, byte[] data, Map<String, String> headers,
            boolean notModified) {
        super(statusCode, data, headers, notModified);
        // Runs after super so the inherited headers field is already set; parseCookies is final so
        // no subclass override runs during construction.
        parseCookies();
    }

    /**
     * Adds single cookie to the response.
     */
    public void addCookie(Cookie cookie) {
        // Lower-casing the key keeps lookups case-insensitive and lets a repeated name overwrite
        // the stored cookie.
        this.cookieMap.put(cookie.getName().toLowerCase(), cookie);
    }

    /**
     * Add cookies contained in headers.
     * Does nothing if headers are null.
     */
    public void addCookiesFromHeaders(Header[] headers) {
        if (headers == null) {
            return;
        }
        // Headers with any other name are skipped; the name comparison ignores case.
        for (Header header : headers) {
            if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                addCookie(Cookie.parse(header.getValue()));
            }
        }
    }

    /**
     * Gets cookies from headers.
     */
    public final void parseCookies() {
        if (this.headers == null) {
            return;
        }

        // The headers map holds one value per key, so at most one Set-Cookie value is seen here
        // even if the server sent several.
        for (Map.Entry<String, String> header : this.headers.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                Cookie cookie = Cookie.parse(header.getValue());
                this.cookieMap.put(cookie.getName().toLowerCase(), cookie);
            }
        }
    }

    /**
     * Gets all received cookies.
     *
     * @return all received cookies.
     */
    public List<Cookie> getCookies() {
        // Returns a new list, so callers can change it without touching cookieMap; order follows
        // the HashMap and is not stable.
        return new ArrayList<>(this.cookieMap.values());
    }

}

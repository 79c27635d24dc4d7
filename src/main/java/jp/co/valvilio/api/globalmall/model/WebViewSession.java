/*
 * Holds a list of cookies together with the URL they came from, and can write a chosen subset of
 * them into a WebView CookieManager. It can also look up a single cookie by domain and name. Both
 * fields are carried across a Parcel inside a Bundle, so the session survives being passed between
 * Android components.
 */
package jp.co.valvilio.api.globalmall.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jp.co.valvilio.api.APIEnvConfig;
import jp.co.valvilio.api.common.model.Cookie;

public class WebViewSession extends WebSession implements Parcelable {
    /**
     * Marked transient, so Java serialization and Gson skip it. Parceling writes it explicitly in
     * writeToParcel instead.
     */
    public transient ArrayList<Cookie> cookies;
    public transient Uri requestUrl;

    public static final String logTag = WebViewSession.class.getSimpleName();

    /**
     * Used as the setCookie completion callback, but only when debug logging is enabled.
     */
    public static void onSetCookieResult(Cookie cookie, Boolean result) {
        StringBuilder sb = new StringBuilder();
        sb.append("onReceiveValue:  result ");
        sb.append(result);
        sb.append(" cookie: ");
        sb.append(cookie);
    }

    @Override
    public void applyCookies(Context context, CookieManager cookieManager) {
        // Only cookies with these four names are copied into the CookieManager. Every other cookie
        // in the list is ignored.
        HashSet hashSet = new HashSet();
        hashSet.add("rll");
        hashSet.add("rsl");
        hashSet.add("grm");
        hashSet.add("_mall_session");
        if (context != null && cookieManager != null && this.cookies != null && !this.cookies.isEmpty()) {
            for (Cookie cookie : this.cookies) {
                if (hashSet.contains(cookie.getName())) {
                    String domain = cookie.getDomain();
                    if (TextUtils.isEmpty(domain)) {
                        // A cookie with no domain falls back to the host of the request URL, so
                        // requestUrl must be non-null whenever such a cookie is whitelisted.
                        domain = this.requestUrl.getHost();
                    }
                    if (cookie.isSecure()) {
                        if (URLUtil.isHttpUrl(domain)) {
                            domain = domain.replaceFirst("http://", "https://");
                        } else if (!URLUtil.isHttpsUrl(domain)) {
                            domain = "https://" + domain;
                        }
                    }
                    if (APIEnvConfig.debugEnabled) {
                        cookieManager.setCookie(domain, cookie.toString(), result -> onSetCookieResult(cookie, result));
                    } else {
                        cookieManager.setCookie(domain, cookie.toString());
                    }
                }
            }
        }
    }

    /**
     * The list is copied, so later changes to the caller's list do not affect this session. A null
     * list throws NullPointerException.
     */
    public WebViewSession(List<Cookie> list, Uri uri) {
        this.cookies = new ArrayList<>(list);
        this.requestUrl = uri;
    }

    public Cookie findCookie(String domain, String name) {
        if (this.cookies != null && !this.cookies.isEmpty()) {
            Iterator it = this.cookies.iterator();
            while (it.hasNext()) {
                Cookie cookie = (Cookie) it.next();
                // Both values must match exactly and are case-sensitive. The first match wins, and
                // both arguments must be non-null once the list has entries.
                if (domain.equals(cookie.getDomain()) && name.equals(cookie.getName())) {
                    return cookie;
                }
            }
        }
        return null;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("cookies", this.cookies);
        bundle.putParcelable("requestUrl", this.requestUrl);
        parcel.writeBundle(bundle);
    }

    private WebViewSession(Parcel parcel) {
        // The class's own loader is needed so that the Bundle can rebuild the Cookie parcelables.
        Bundle readBundle = parcel.readBundle(getClass().getClassLoader());
        this.cookies = readBundle.getParcelableArrayList("cookies");
        this.requestUrl = (Uri) readBundle.getParcelable("requestUrl");
    }

    public static final Creator<WebViewSession> CREATOR = new Creator<WebViewSession>() {
        public WebViewSession createFromParcel(Parcel parcel) {
            return new WebViewSession(parcel);
        }

        public WebViewSession[] newArray(int size) {
            return new WebViewSession[size];
        }
    };
}

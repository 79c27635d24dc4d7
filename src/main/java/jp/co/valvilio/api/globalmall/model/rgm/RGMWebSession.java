/*
 * Wraps a list of cookies together with the URL they were fetched from, and can travel as a Parcel
 * through a Bundle. syncCookies pushes each cookie into the WebView CookieManager and then
 * persists the store. findCookie looks up a stored cookie by name.
 */
package jp.co.valvilio.api.globalmall.model.rgm;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.api.common.model.Cookie;
import jp.co.valvilio.api.globalmall.model.WebSession;

/**
 * This class encapsulates a cookie-based web session
 *
 */
public class RGMWebSession extends WebSession implements Parcelable {
    @SuppressWarnings("unused")
    private static final String LOG_TAG = RGMWebSession.class.getSimpleName();

    /**
     * Transient, so Gson skips these by default; the state travels only through the Parcel.
     */
    private transient ArrayList<Cookie> cookies;
    private transient Uri requestUrl;

    public RGMWebSession(List<Cookie> cookies, Uri requestUrl) {
        // Copies the list itself, so later changes to the caller's list do not affect this
        // session, though the Cookie objects are shared. The argument must be non-null.
        this.cookies = new ArrayList<Cookie>(cookies);
        this.requestUrl = requestUrl;
    }

    public RGMWebSession(Parcel parcel) {
        Bundle data = parcel.readBundle(getClass().getClassLoader());
        cookies = data.getParcelableArrayList("cookies");
        requestUrl = data.getParcelable("requestUrl");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle data = new Bundle();
        data.putParcelableArrayList("cookies", cookies);
        data.putParcelable("requestUrl", requestUrl);
        dest.writeBundle(data);
    }

    public static final Parcelable.Creator<RGMWebSession> CREATOR = new Parcelable.Creator<RGMWebSession>() {
        @Override
        public RGMWebSession createFromParcel(Parcel source) {
            return new RGMWebSession(source);
        }

        @Override
        public RGMWebSession[] newArray(int size) {
            return new RGMWebSession[size];
        }
    };

    @Override
    public final void syncCookies(CookieManager cookieManager,
            CookieSyncManager syncManager) {
        // With a null manager nothing happens, not even a flush.
        if (cookieManager != null) {
            if (cookies != null && !cookies.isEmpty()) {
                for (Cookie cookie : cookies) {
                    String domain = cookie.getDomain();
                    // A cookie without a domain is set against the request host, so requestUrl
                    // must be non-null when any cookie lacks a domain.
                    if (TextUtils.isEmpty(domain)) {
                        domain = requestUrl.getHost();
                    }

                    cookieManager.setCookie(domain, cookie.toString());
                }
            }

            // From API 21, flush() persists the cookies. Earlier versions sync through the
            // CookieSyncManager singleton, and the passed syncManager only decides whether that
            // sync runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            } else if (syncManager != null) {
                CookieSyncManager.getInstance().sync();
            }
        }
    }

    /**
     * Returns the first cookie in list order whose name equals the argument exactly
     * (case-sensitive), or null if none matches. Both name and cookies must be non-null; cookies
     * can be null after unparceling a Bundle without "cookies".
     */
    public final Cookie findCookie(String name) {
        for (Cookie cookie : cookies) {
            if (name.equals(cookie.getName())) {
                return cookie;
            }
        }

        return null;
    }
}
